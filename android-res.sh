#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar: puts each AAR's classes
# into target/classes, and compiles the app's resources with those of the AARs, using Debian's aapt,
# into target/resources.ap_ (the apk Robolectric loads) and the AARs' R classes. The app's own R is
# the given src/main/java/ir/belroto/arbaeenreport/R.java; res/values/public.xml keeps its ids.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  # aapt 1 knows neither <id name="x"/> nor the API 31 attribute android:lStar.
  rm -rf "$d/res/navigation"
  find "$d/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
  res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]:1}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/resources.ap_ -J $t/generated-sources/r \
  --custom-package "${pkgs[0]}" --extra-packages "$extra"
