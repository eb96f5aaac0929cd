#!/usr/bin/env bash
# The resource step of the build (run by Maven in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths and runs aapt once to make
# R.java for the app and each library, and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
androidx_builds="com.hbb20.ccp io.github.chaosleung.pinview"

for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar-files/$scope/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aar/$name
        [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && [ -e "$classes/.$name" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        mkdir -p "$dir/jar"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$dir/jar" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
        done
        if [[ " $androidx_builds " == *" $name "* ]]; then
            find "$dir/jar" -name '*.class' -print0 | xargs -0 python3 scripts/androidx_to_support.py
            find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i \
                -e 's/androidx\.appcompat\.widget\./android.support.v7.widget./g' \
                -e 's/androidx\.cardview\.widget\./android.support.v7.widget./g' \
                -e 's/androidx\.recyclerview\.widget\./android.support.v7.widget./g'
        fi
        cp -r "$dir/jar/." "$classes/"
        touch "$classes/.$name"
    done
done

apk=$target/resources.ap_
newest=$(find src/main/res src/main/AndroidManifest.xml "$target"/aar-files/main -newer "$apk" 2>/dev/null | head -1 || true)
if [ -e "$apk" ] && [ -z "$newest" ]; then
    exit 0
fi
args=() packages=()
for dir in "$target"/aar/*/; do
    case "$(basename "$dir")" in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ]; then args+=(-A "$dir/assets"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$apk"
