#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class
# path, makes R for the app and every library package with Debian's aapt, packs the resources
# (.ap_) and writes Robolectric's test_config.properties with the real paths.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

# A library written for the old support library names android.support classes that this AndroidX
# app doesn't hold: as Jetifier does, its classes.jar is rewritten to the AndroidX names with
# jarjar (copied into target/jarjar by the dependency plugin) and tools/androidx.rules. AndroidX's
# own jars, which still hold a few android.support classes, are left as they are.
jetify() {
    local jar=$1 own refs
    own=$(unzip -Z1 "$jar" | grep -c '^android/support/' || true)
    refs=$(unzip -p "$jar" | grep -ac 'android/support/' || true)
    if [ "$own" = 0 ] && [ "$refs" != 0 ]; then
        java -cp "$target/jarjar/*" org.pantsbuild.jarjar.Main process \
            "$base/tools/androidx.rules" "$jar" "$jar.tmp" && mv "$jar.tmp" "$jar"
    fi
}

# Unpack each AAR the dependency plugin copied into target/aars.
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
        if [ -f "$dir/classes.jar" ] && ! jetify "$dir/classes.jar"; then
            rm -rf "$dir" && exit 1
        fi
    fi
done

res_args=()
packages=()
for dir in "$aars"/*/; do
    dir=${dir%/}
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$dir/classes.jar")
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar")
    done
    if [ -d "$dir/res" ]; then
        # Newer AARs declare ids as <id name="x"/>, which Debian's aapt rejects: write them in the
        # older <item name="x" type="id"/> form that it reads.
        { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0r sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g'
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

# R packages the app's own code imports or uses (bare R in these packages).
packages+=(com.velrodor com.velrodor.market com.velrodor.messaging com.velrodor.optional
    com.velrodor.res com.velrodor.resource com.velrodor.user com.velrodor.common
    com.velrodor.greenbtn com.velrodor.drawable com.velrodor.chatroom com.velrodor.search
    com.velrodor.sdk.marketui)
extra=$(IFS=:; echo "${packages[*]}")

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.wanlong.gjd
PROPS
