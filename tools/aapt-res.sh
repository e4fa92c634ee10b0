#!/bin/bash
# Compiles the app's and all unpacked AARs' resources with Debian's aapt (v1, API 29 framework),
# generates R.java for the app package and for every AAR package (--extra-packages), and writes
# the com/android/tools/test_config.properties that points Robolectric at the compiled resources.
# Usage: aapt-res.sh <basedir> <aar-dir> <gen-src-dir> <test-classes-dir> [<more app R packages, a:b>]
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
BASE=$1; AARS=$2; GEN=$3; TESTCLASSES=$4; APP_R_PACKAGES=${5:-}
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

RES=$T/aar-res            # cleaned copies of the AARs' res/ (see fix_res)
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN" "$TESTCLASSES/com/android/tools"

# aapt 10 (aapt1, API 29 framework) rejects two things in current AAR resources; fix a copy:
#  1. the aapt2-only shorthand <id name="x"/>  ->  <item type="id" name="x"/>
#  2. framework attributes newer than API 29 (android:lStar, API 31, in androidx.core's
#     ColorStateListItem styleable and color state lists): "unable to find attribute android:lStar".
#     They are dropped; R.styleable.ColorStateListItem_android_lStar, which androidx.core's colour
#     state list inflater reads, is then given the index of the app-namespace lStar (see below).
FW_ATTRS=$T/framework-attrs.txt
"$AAPT" dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$FW_ATTRS"
fix_res() {  # $1 = source res dir, $2 = destination
  mkdir -p "$2"; cp -r "$1"/. "$2"
  # folders qualified -v31 and up name framework resources that API 29 lacks (system_* colours)
  find "$2" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  [ -n "${AAPT_RES_NOFIX:-}" ] && return   # to see what aapt rejects
  grep -rl '<id name=' "$2" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
  # 3. a format given again to an android: attribute, "@id/x" before x is declared, a fraction in
  #    <dimen>, and aapt2's <macro> (its uses take the macro's text)
  find "$2" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g;
    s#(<attr name="android:[^"]*") format="[^"]*"#$1#g;
    s#="\@id/#="\@+id/#g;
    s#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="$1" type="dimen">$2</item>#g;'
  if grep -rq '<macro name=' "$2"; then
    perl -0ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/g) { print "$1\t$2\n" }' "$2"/values*/*.xml > "$2.macros"
    find "$2" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $f, "<", "'"$2.macros"'"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
      s#\s*<macro name="[^"]+">.*?</macro>##g; s#\@macro/(\w+)#$m{$1}#g;'
  fi
  for a in $(grep -rhoE '(<attr name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$2" | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -23 - "$FW_ATTRS"); do
    echo "aapt-res: dropping android:$a (not in the API 29 framework) from $(basename "$2")"
    grep -rl "android:$a" "$2" | xargs -r sed -i -E "s#<attr name=\"android:$a\"[^>]*/>##g; s#android:$a=\"[^\"]*\"##g" || true
  done
}

S_ARGS=(-S "$BASE/src/main/res")
PKGS=(${APP_R_PACKAGES//:/ })
for aar in "$AARS"/main/*/ "$AARS"/test/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    dest=$RES/$(basename "$(dirname "$aar")")-$(basename "$aar")
    fix_res "$aar/res" "$dest"
    S_ARGS+=(-S "$dest")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  -J "$GEN" \
  -F "$T/resources.ap_" \
  --extra-packages "$EXTRA"

# the styleable index androidx reads for android:lStar: the same item's app-namespace lStar
grep -rl 'ColorStateListItem_lStar = ' "$GEN" | xargs -r grep -L 'ColorStateListItem_android_lStar' | xargs -r perl -pi -e \
  's#^(\s*)public static final int ColorStateListItem_lStar = (\d+);#$&\n$1public static final int ColorStateListItem_android_lStar = $2;#' || true

# Robolectric reads this from the test class path (binary resources mode, its default).
cat > "$TESTCLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
EOF
echo "aapt-res: $(find "$GEN" -name R.java | wc -l) R.java files, $((${#S_ARGS[@]} / 2)) res dirs -> $T/resources.ap_"
