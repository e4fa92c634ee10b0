package unnamed;

// Utility class for working with bit flags
public abstract class FlagUtils {
    // Default flag values
    public static int FLAG_MASK = 3;
    public static int FLAG_FIRST = 1;
    public static int FLAG_SECOND = 2;
    /**
     * 16 is bit 4, and FLAG_MASK 3 covers only FLAG_FIRST and FLAG_SECOND. The fields are not
     * final, so reassigning one changes every check.
     */
    public static int FLAG_FOURTH = 16;

    // Checks if the input is non-zero (true if any bit is set)
    public static boolean isNonZero(int input) {
        return input != 0;
    }

    // Checks if the first flag is set
    public static boolean hasFirstFlag(int flags) {
        return (flags & FLAG_FIRST) != 0;
    }

    // Checks if the fourth flag is set
    public static boolean hasFourthFlag(int flags) {
        return (flags & FLAG_FOURTH) != 0;
    }

    // Checks if the second flag is set
    public static boolean hasSecondFlag(int flags) {
        return (flags & FLAG_SECOND) != 0;
    }

    // A yes/no answer as flags: no answer 0, yes FLAG_FIRST, no FLAG_SECOND
    public static int parse(Boolean value) {
        if (value == null) {
            return 0;
        }
        return value ? FLAG_FIRST : FLAG_SECOND;
    }
}
