#!/usr/bin/env bash
# Run by the pom in target/: unpacks the AARs in aars/$1 into aar/$1/<name>, puts their classes
# into $2; for main ($3 = project dir, $4 = framework-res.apk) compiles their res with ours by aapt.
set -e
mkdir -p "aar/$1" "$2"
for a in aars/$1/*.aar; do
  d="aar/$1/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
done
for j in aar/$1/*/classes.jar aar/$1/*/libs/*.jar; do
  # An empty classes.jar (support-v4 is only a bundle) makes unzip say 11: nothing to extract.
  [ ! -f "$j" ] || unzip -qo "$j" -x 'META-INF/*' -d "$2" || [ $? = 11 ]
done
[ "$1" = main ] || exit 0
res=() pkgs=
for d in aar/main/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -0 ogg -0 png -M "$3/src/main/AndroidManifest.xml" \
  -S "$3/src/main/res" "${res[@]}" -A "$3/src/main/assets" -I "$4" \
  --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
