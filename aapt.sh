#!/bin/sh
# Run by the pom (generate-sources): unpacks the aars, puts their classes on the classpath and
# makes R and the resource table with Debian's aapt, then tells Robolectric where both are.
set -e
base=$(cd "$(dirname "$0")" && pwd)
t=$base/target
mkdir -p "$t/aarx" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=""
pkgs=""
for a in "$t"/aars/*.aar; do
    d=$t/aarx/$(basename "$a" .aar)
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
    [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
    if [ -d "$d/res" ]; then
        # aapt v1 rejects <id name=".."/> in values; <item type="id"> means the same.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res \
    --extra-packages "${pkgs#:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" \
    "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
