#!/usr/bin/env bash
# Puts each AAR's classes on the class path (Maven puts none there) and makes R and the resource
# apk with Debian's aapt, for the build and for Robolectric. Argument: the target folder.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
cd "$target"
rm -rf aar/x generated-sources/r
mkdir -p aar/x classes test-classes/com/android/tools generated-sources/r
res=()
pkgs=()
for scope in main test; do
    out=classes
    [ "$scope" = test ] && out=test-classes
    for aar in aar/"$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir=aar/x/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            # aapt v1 knows no <id name="..."/> tag of aapt2
            find "$dir/res" -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.apk -A "$base/src/main/assets"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
