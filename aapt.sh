#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the classpath, and makes R and the resources apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
packages=()
for aar in aars/main/*.aar aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes
    if [ "${aar#aars/test/}" != "$aar" ]; then
        # test-only AARs (Robolectric's androidx.test) go to the test classpath
        [ -f "aars/main/$name.aar" ] && continue
        out=test-classes
    fi
    unzip -qo "$aar" -d "aar/$name"
    if [ -f "aar/$name/classes.jar" ]; then
        unzip -qo "aar/$name/classes.jar" -d "$out"
    fi
    if [ -n "$(ls -A "aar/$name/res" 2>/dev/null)" ]; then
        # aapt1 reads <id name="x"/> wrongly; <item type="id" name="x"/> is the same resource
        find "aar/$name/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -J generated-sources/r -F resources.ap_ \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk

# Robolectric finds the apk, the manifest and the package here
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_custom_package=com.taldeno.minesweeperwear
EOF
