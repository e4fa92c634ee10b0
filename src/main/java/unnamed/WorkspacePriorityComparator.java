/*
 * Orders workspace items by a priority read from their description, for the prefix given at
 * construction. A description of "*" sorts before every other description. Otherwise the
 * description is split on ";", and the first part starting with the prefix, ignoring case,
 * supplies the number that follows its first two characters. Items with such a number come before
 * items without one, and lower numbers come first.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.Comparator;

public class WorkspacePriorityComparator implements Comparator {
    public final String prefix;

    public WorkspacePriorityComparator(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Example with prefix "ws": "a;ws3" against "ws10" compares 3 with 10 and returns a negative
     * value. A part equal to just two characters counts as 0, and a non-numeric suffix throws
     * NumberFormatException.
     */
    public final int comparePriority(WorkspaceItem first, WorkspaceItem second) {
        int found2 = 0;
        if (first.getDescription() != null && second.getDescription() != null) {
            if (first.getDescription().equals("*")) {
                return second.getDescription().equals("*") ? 0 : -1;
            }
            if (second.getDescription().equals("*")) {
                return 1;
            }
            Object[] split = first.getDescription().split(";");
            Object[] split2 = second.getDescription().split(";");
            int priority1 = -1;
            int priority2 = -1;
            int found1 = 0;
            for (Object obj : split) {
                String part = (String) obj;
                if (StringUtils2.startsWithIgnoreCase(part, this.prefix)) {
                    // The number is always taken from index 2 onward, whatever the prefix length.
                    priority1 = part.length() > 2 ? Integer.parseInt(part.substring(2)) : 0;
                    found1++;
                }
                // Stops at the first matching part, so later matches in the same description are
                // ignored.
                if (found1 == 1) {
                    break;
                }
            }
            for (Object obj : split2) {
                String part = (String) obj;
                if (StringUtils2.startsWithIgnoreCase(part, this.prefix)) {
                    if (part.length() > 2) {
                        priority2 = Integer.parseInt(part.substring(2));
                    } else {
                        priority2 = 0;
                    }
                    found2++;
                }
                if (found2 == 1) {
                    break;
                }
            }
            if (priority1 != -1 && priority2 != -1) {
                return Integer.compare(priority1, priority2);
            } else if (priority1 != -1 && priority2 == -1) {
                return -1;
            } else {
                if (priority1 == -1 && priority2 != -1) {
                    return 1;
                }
            }
            return 0;
        } else if (first.getDescription() != null && StringUtils2.containsIgnoreCase(first.getDescription(), this.prefix)) {
            return -1;
        } else {
            if (second.getDescription() != null && StringUtils2.containsIgnoreCase(second.getDescription(), this.prefix)) {
                return 1;
            }
            return 0;
        }
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return comparePriority((WorkspaceItem) obj, (WorkspaceItem) obj2);
    }
}
