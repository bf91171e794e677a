#!/usr/bin/env bash
# Build step run by maven-antrun at generate-sources: unpacks the AARs that maven-dependency copied
# to target/aar/ (their jars onto target/classes), runs aapt over the app's resources and the
# libraries' (R.java and target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools

res_dirs=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            # exit 1 is unzip's warning (an empty classes.jar)
            [ -f "$jar" ] && { unzip -qq -o "$jar" -d $T/classes || [ $? -eq 1 ]; }
        done
        rm -rf $T/classes/META-INF
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ]; then
        cp -r "$dir/assets/." $T/assets/
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
if [ -d src/main/assets ]; then
    cp -r src/main/assets/. $T/assets/
fi
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I $FRAMEWORK \
    -A $T/assets \
    -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -J $T/generated-sources/r \
    -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brarilin.app
EOF
