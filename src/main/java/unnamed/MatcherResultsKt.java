/*
 * Turns java.util.regex matching into RangeChunk results and IntRange spans; each public method
 * forwards to its Impl counterpart. A failed find or match returns null instead of throwing.
 */
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import kotlin.text.MatcherMatchResult;
import kotlin.ranges.IntRange;

public abstract class MatcherResultsKt {

    public static final RangeChunk findFrom(final Matcher matcher, int index, CharSequence input) {
        return findFromImpl(matcher, index, input);
    }


    public static final RangeChunk matchWhole(Matcher matcher, CharSequence input) {
        return matchWholeImpl(matcher, input);
    }


    public static final IntRange rangeOf(MatchResult result) {
        return rangeOfImpl(result);
    }


    public static final IntRange groupRangeOf(final MatchResult result, final int group) {
        return groupRangeOfImpl(result, group);
    }

    public static final RangeChunk findFromImpl(final Matcher matcher, final int index, final CharSequence input) {
        // find(index) resets the matcher and searches from index. An index below 0 or beyond the
        // input length throws IndexOutOfBoundsException.
        if (!matcher.find(index)) {
            return null;
        } else {
            return new MatcherMatchResult(matcher, input);
        }
    }

    public static final RangeChunk matchWholeImpl(final Matcher matcher, CharSequence input) {
        // matches() succeeds only when the whole region matches, not a prefix or a substring.
        if (!matcher.matches()) {
            return null;
        } else {
            return new MatcherMatchResult(matcher, input);
        }
    }

    public static final IntRange rangeOfImpl(final MatchResult result) {
        // end() is exclusive, and both offsets are passed to MapSizing.createRange exactly as Java
        // reports them.
        return MapSizing.createRange(result.start(), result.end());
    }

    public static final IntRange groupRangeOfImpl(final MatchResult result, final int group) {
        // For a group that took no part in the match, start and end both return -1.
        return MapSizing.createRange(result.start(group), result.end(group));
    }
}
