#!/usr/bin/env bash
# The Android build steps that Maven has no served plugin for, run by pom.xml before javac:
# unpack the AARs that copy-dependencies left in target/aars, turn the data-binding layouts into
# plain layouts and binding classes, run Debian's aapt (v1) for R and target/resources.ap_, and
# write the test config through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/assets"

for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $name in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    # aapt v1 refuses a few newer resource forms: rewrite them in place.
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
done

python3 stubs/databinding/generate.py src/main/res "$T/res" "$T/generated-sources/databinding" \
    com.seldelix.new_reading_14.databinding com.bdhhbq.xsfl

# aapt and the R classes (about 40 MB of source) only when an input changed.
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$T/aar" -newer "$T/resources.ap_" -print -quit)" ]; then
    args=() packages=()
    for dir in "$T"/aar/*/; do
        [ -s "$dir/R.txt" ] || [ -d "$dir/res" ] || continue
        [ -d "$dir/res" ] && args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
    rm -rf "$T/generated-r"
    mkdir -p "$T/generated-r"
    aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
        -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" -S "$T/res" "${args[@]}" \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/generated-r" -F "$T/resources.ap_.new"
    find "$T/generated-r" -name '*.java' > "$T/r-sources.txt"
    javac -J-Xmx2g -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
    mv "$T/resources.ap_.new" "$T/resources.ap_"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.bdhhbq.xsfl
EOF
