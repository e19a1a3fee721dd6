#!/bin/bash
# Compiles src/main/res with each served AAR's res/ against Debian's framework-res.apk.
# Writes the R classes (the app's, the packages of its own code that use an R, each AAR's) and
# resources.ap_, which Robolectric reads. Arguments: the project's root, the module's target/.
set -e
root="$1"; target="$2"
aars="$root/aar-classes/target/exploded"
res=(-S "$root/src/main/res")
pkgs=$(cat "$root/app/r-packages.txt" | grep -v '^#' | tr '\n' ':')
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs$pkg:"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "${pkgs%:}"
