#!/usr/bin/env bash
# Android build steps that Maven lacks, run by pom.xml: unpacks the AARs copied to target/aar onto
# the class path (test-only ones into target/test-classes), makes R with aapt, and tells Robolectric
# where the manifest and resources are.
set -euo pipefail
t=target
S=()
packages=()
for kind in main test; do
    out=$t/classes
    [ $kind = main ] || out=$t/test-classes
    mkdir -p $out
    for aar in $t/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}
        rm -rf "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d $out; fi
        done
        if [ $kind = main ] && [ -d "$d/res" ]; then
            S+=(-S "$d/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${S[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.rennevia.marathijokes
EOF
