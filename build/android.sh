#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project's root, with target/ as $1.
# Unpacks the AARs that maven-dependency-plugin copied and puts their classes where javac and
# surefire see them, makes R and target/resources.ap_ with aapt, and writes Robolectric's
# test_config.properties.
set -euo pipefail
target=$1
res=()
packages=(com.example.modulewuyesteward com.example.hao91.baoceshi001)
for kind in main test; do
    classes=$target/classes
    if [ "$kind" = test ]; then classes=$target/test-classes; fi
    mkdir -p "$classes"
    for aar in "$target/aar-$kind"/*.aar; do
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        if [ "$kind" = main ] && [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

gen=$target/generated-sources/r
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dornelin.steward
PROPS
