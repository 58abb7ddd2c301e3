#!/bin/bash
# Runs Debian's aapt (apt-get install -y aapt) for the app module:
#  - target/generated-sources/r/**/R.java : the app's R plus one R per AAR package
#    (--extra-packages), all with the same ids as the resource table below
#  - target/resources.ap_                 : binary resources (resources.arsc, compiled xml) + assets
#  - target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#  - target/app-id/<id>/{resources.ap_,AndroidManifest.xml} : the same under each further application id
#    (tests run as those builds through src/test/.../testing/AppIdRunner)
# usage: aapt.sh <src/main dir> <build dir> <app package> <android.jar with resources.arsc, e.g. android-all 14> <application id> [further ids]
set -euo pipefail
MOD=$1; OUT=$2; PKG=$3; FRAMEWORK=$4; APPID=${5:-$3}; OTHER_IDS=(${@:6})
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing" >&2; exit 1; }

# aapt (v1) predates some aapt2-only syntax that AARs use in res/values: rewrite it in the unpacked copies
#   <id name="x"/>  ->  <item type="id" name="x"/>
find "$OUT"/aars -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'

RES_ARGS=(-S "$MOD/res")          # first -S wins on conflicts: the app's own res
PKGS=()
ASSET_ARGS=()
[ -d "$MOD/assets" ] && ASSET_ARGS+=(-A "$MOD/assets")
for aar in "$OUT"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && RES_ARGS+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    # an R class for every library that has resources (R.txt not empty)
    if [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$aar/R.txt" ]; then PKGS+=("$p"); fi
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
# ${applicationId} (the FileProvider authority) becomes the application id; aapt v1 rejects '$'
mkdir -p "$OUT/aapt-manifest"; sed 's/\${applicationId}/'"$APPID"'/g' "$MOD/AndroidManifest.xml" > "$OUT/aapt-manifest/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/aapt-manifest/AndroidManifest.xml" --rename-manifest-package "$APPID" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_"

# the manifest Robolectric reads: package = the application id (class names in it are fully qualified)
sed "s/package=\"$PKG\"/package=\"$APPID\"/" "$OUT/aapt-manifest/AndroidManifest.xml" > "$OUT/AndroidManifest.xml"

for id in "${OTHER_IDS[@]}"; do
  mkdir -p "$OUT/app-id/$id/aapt"
  sed 's/\${applicationId}/'"$id"'/g' "$MOD/AndroidManifest.xml" > "$OUT/app-id/$id/aapt/AndroidManifest.xml"
  aapt package -f --auto-add-overlay --no-version-vectors -M "$OUT/app-id/$id/aapt/AndroidManifest.xml" --rename-manifest-package "$id" \
    -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -F "$OUT/app-id/$id/resources.ap_"
  sed "s/package=\"$PKG\"/package=\"$id\"/" "$OUT/app-id/$id/aapt/AndroidManifest.xml" > "$OUT/app-id/$id/AndroidManifest.xml"
done

CFG="$OUT/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$MOD/assets
android_custom_package=$PKG
PROPS
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages"
