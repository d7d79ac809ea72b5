#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/library AARs that Maven resolved
# (target/aars-*.txt from maven-dependency-plugin build-classpath), puts their classes on the class
# path, links all resources with Debian's aapt into R sources and a resource package, and writes the
# config that Robolectric reads from the test class path.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aars"

unpack() { # $1 aar path, $2 classes dir; prints the unpacked folder
  local aar=$1 out=$T/aars/$(basename "$1" .aar)
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    (cd "$out" && jar xf "$aar")
    # aapt 1 rejects a few newer forms in library resources: rewrite them in the unpacked copy
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$out/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$out/.done"
  fi
  for j in "$out/classes.jar" "$out"/libs/*.jar; do
    if [ -f "$j" ]; then local abs; abs=$(realpath "$j"); (cd "$2" && jar xf "$abs"); fi
  done
  echo "$out"
}

IFS=: read -r -a MAIN <<< "$(cat $T/aars-main.txt)"
IFS=: read -r -a TEST <<< "$(cat $T/aars-test.txt)"
RES_ARGS=(); PKGS="com.belvaro.support.ui:com.belvaro.amap"
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  dir=$(unpack "$aar" "$T/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
for aar in "${TEST[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat $T/aars-main.txt):" in *":$aar:"*) continue ;; esac
  unpack "$aar" "$T/test-classes" >/dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"

ROOT=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.belvaro.driver
PROPS
