#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that Maven copied to
# target/aar and target/aar-test, compiles and links src/main/res and src/main/assets together with
# the libraries' res into target/resources.ap_ with Debian's aapt2, pins the app's resource ids to
# the numbers in src/main/java/.../R.java, writes the libraries' R classes, and tells Robolectric
# where the manifest and the resources apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
PKG=com.dravilix.alllanguagetranslator
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
GEN=$T/generated-sources/r
rm -rf $T/aar-unpacked $T/res-flat $GEN
mkdir -p $T/aar-unpacked $T/res-flat $GEN $T/classes $T/test-classes/com/android/tools

overlays=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d $T/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
        overlays+=(-R $T/res-flat/$name.zip)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# AARs that only the tests use (androidx.test monitor, which Robolectric brings).
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    dir=$T/aar-unpacked/test-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d $T/test-classes
    fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
overlays+=(-R $T/res-flat/app.zip)

link() {
    aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
        -A src/main/assets --auto-add-overlay "${overlays[@]}" "$@"
}

# The first link names every resource; those whose R field (dots read as underscores) stands in
# R.java get that field's number in the second link.
link --emit-ids $T/ids-first.txt
awk -v pkg=$PKG '
    FNR == NR {
        if ($0 ~ /public static final class [a-z]+ /) { type = $5 }
        else if ($0 ~ /public static int /) { sub(/;/, "", $6); id[type "/" $4] = $6 }
        next
    }
    {
        split($1, parts, ":"); name = parts[2]; key = name; gsub(/\./, "_", key)
        if (key in id) printf "%s:%s = 0x%08x\n", pkg, name, id[key]
    }' src/main/java/com/dravilix/alllanguagetranslator/R.java $T/ids-first.txt > $T/stable-ids.txt
link --stable-ids $T/stable-ids.txt --emit-ids $T/ids.txt --java $GEN \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
missing=$(grep -vxF -f $T/ids.txt $T/stable-ids.txt || true)
if [ -n "$missing" ]; then
    echo "resource ids not kept as R.java gives them:" >&2
    echo "$missing" >&2
    exit 1
fi
# The app's own R class is src/main/java/com/dravilix/alllanguagetranslator/R.java.
rm -f $GEN/com/dravilix/alllanguagetranslator/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/resources.ap_
android_custom_package=$PKG
EOF
