#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class path (main AARs
# into target/classes, test AARs into target/test-classes), then lets aapt make R for the app
# and each AAR package, and the resource apk that Robolectric reads.
# $1: the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
res_dirs=(-S src/main/res)
packages=()

unpack() { # list file, classes folder
    local list path dir
    IFS=: read -ra list < "$1" || true
    for path in "${list[@]}"; do
        dir=$target/aars/$(basename "$path" .aar)
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -qo "$path" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ "$2" = "$target/classes" ]; then
            [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack $target/main-aars.txt $target/classes
unpack $target/test-aars.txt $target/test-classes

mkdir -p $target/generated-sources/aapt
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
    -A src/main/assets "${res_dirs[@]}" --extra-packages "$extra" \
    -J $target/generated-sources/aapt -F $target/resources.ap_
