#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied, makes R.java and the resource package with Debian's aapt, writes the config that
# Robolectric reads, and makes the server stand-in's certificate with keytool.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages+=("$package")
done
for jar in "$target"/aars/main/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
done
for aar in "$target"/aars/test/*.aar; do
    dir="$target/aar/test-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
gen="${R_GEN_DIR:-$target/generated-sources/r}"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -J "$gen" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" -F "${R_APK:-$target/resources.ap_}"
# Manifest.java is committed: aapt's own copy must not stand beside it
rm -f "$gen/com/ixnonex/frogoapp/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixnonex.frogoapp
PROPS

# The server stand-in's certificate, trusted by the JVM that runs the app
if [ ! -f "$target/server.jks" ]; then
    keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=api.service.example" -ext "SAN=dns:api.service.example,dns:chat.service.example,dns:socket.example,ip:127.0.0.1" \
        -keystore "$target/server.jks" -storepass changeit -keypass changeit
    keytool -exportcert -alias server -keystore "$target/server.jks" -storepass changeit -file "$target/server.crt"
    keytool -importcert -noprompt -alias server -file "$target/server.crt" \
        -keystore "$target/truststore.jks" -storepass changeit
fi
