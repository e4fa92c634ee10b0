/*
 * Mutable holder that pairs a string value with an operand, with plain getters and setters and a
 * toString listing both fields.
 */
package unnamed;

public class OperatorDto {
   public String value;
   public OperandDto operand;

   public OperandDto getOperand() {
      return this.operand;
   }

   public String getValue() {
      return this.value;
   }

   public void setOperand(OperandDto operand) {
      this.operand = operand;
   }

   public void setValue(String value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return "OperatorDTO [value=" + this.value + ", operand=" + this.operand + "]";
   }
}
