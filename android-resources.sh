#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied (classes onto the class path, res into aapt), takes the
# assets of the jars in aar/jars and makes R and the resource package with Debian's aapt.
# Called by pom.xml: android-resources.sh TARGET FRAMEWORK_RES
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes" "$target/android" "$gen"

res_args=()
packages=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
      done
      # aapt v1 reads <item type="id"/> but not <id/> in values XML
      [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
        | xargs -r sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g'
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# the jars' assets/ go into the app's assets, as an app build packs them
assets=$target/android/assets
mkdir -p "$assets"
for jar in "$target/aar/jars"/*.jar; do
  [ -e "$jar" ] && unzip -q -o "$jar" 'assets/*' -d "$target/android"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$gen" -F "$target/android/resources.ap_" \
  --extra-packages "$extra" 2>&1 | grep -v 'Invalid ID 0x00000000' || true
[ -f "$gen/com/evvanex/sdapwflkht/R.java" ]
