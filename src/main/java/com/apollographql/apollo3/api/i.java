package com.apollographql.apollo3.api;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Executables; in no published
 * jar. c is variablesJson: the operation's variables as a JSON string.
 */
public final class i {
    private i() {
    }

    public static String c(Executable executable, f customScalarAdapters) {
        return Executables.variablesJson(executable, customScalarAdapters.a);
    }
}
