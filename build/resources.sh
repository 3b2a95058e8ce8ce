#!/usr/bin/env bash
# Called by Maven (generate-sources). Puts the unpacked AARs' classes on the class path, links the
# app's and the AARs' resources with Debian's aapt2 into the resource package that Robolectric
# loads, and makes the libraries' R classes. The three R.java files under src/main/java keep
# their numeric ids: they are handed to aapt2 as stable ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/res" "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/res/flat" "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Each AAR unpacked; its classes (and libs/*.jar) go where javac and the tests find them

for aar in "$T"/aar-files/*.aar; do
  unzip -qo "$aar" -d "$T/aars/$(basename "$aar" .aar)"
done
for jar in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
done

# The framework: resources.arsc and manifest of a Robolectric android-all jar, as an apk
( cd "$T/framework" && unzip -qo android-all.jar resources.arsc AndroidManifest.xml && rm -f android.apk \
  && zip -q0 android.apk resources.arsc AndroidManifest.xml )

# Given ids, from the first commit's R classes
for r in src/main/java/com/crm/emarbus/R.java src/main/java/androidx/fragment/R.java \
         src/main/java/androidx/navigation/common/R.java; do
  awk '/static final class/ { type = $5 } type == "styleable" { next }
       /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
         name = $4; if (type == "style") gsub("_", ".", name)
         printf "com.crm.emarbus:%s/%s = 0x%08x\n", type, name, $6 }' "$r"
done | sort -u > "$T/res/stable-ids.txt"

# Compile: each AAR's res/ (its package noted for its R class), then the app's
packages=()
overlays=()
for dir in "$T"/aars/*/; do
  name=$(basename "$dir")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res/flat/$name.flata"
    overlays+=(-R "$T/res/flat/$name.flata")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res/flat/app.flata"

aapt2 link -o "$T/app.ap_" -I "$T/framework/android.apk" --manifest src/main/AndroidManifest.xml \
  --stable-ids "$T/res/stable-ids.txt" --auto-add-overlay "${overlays[@]}" -R "$T/res/flat/app.flata" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" --non-final-ids

# The first commit gives these R classes itself
rm -f "$T/generated-sources/r/com/crm/emarbus/R.java" "$T/generated-sources/r/androidx/fragment/R.java" \
      "$T/generated-sources/r/androidx/navigation/common/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.crm.emarbus
PROPS
