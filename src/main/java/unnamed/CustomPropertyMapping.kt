package unnamed

/** A stored custom property as the input that writes it back: same name, same value. */
fun UpdateCustomPropertiesMutation.ClientCustomProperty.toModel(): CustomPropertyInput =
    CustomPropertyInput(property, value)
