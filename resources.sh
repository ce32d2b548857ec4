#!/bin/bash
# Maven runs this once the AARs are in target/aar: their classes, then R and resources by aapt.
set -e
shopt -s nullglob
cd target/aar
for a in *.aar; do mkdir -p "${a%.aar}" && (cd "${a%.aar}" && jar xf "../$a"); done
for f in */res/values*/*.xml; do sed -i 's/<id /<item type="id" /g' "$f"; done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | paste -sd:)
res=$(printf ' -S target/aar/%s' */res)
(mkdir -p ../classes && cd ../classes && for j in ../aar/*/classes.jar ../aar/*/libs/*.jar; do jar xf "$j"; done)
cd ../..
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J target/generated-sources/r -F target/resources.ap_
javac --release 17 -d target/classes $(find target/generated-sources/r -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lorralia\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
