#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin): unpacks the AndroidX AARs and
# jars that the dependency plugin copied into target/aar-main and target/aar-test onto the compile
# and test classpaths, packages the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_, compiles the libraries' R classes, and tells Robolectric where the apk is.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar" "$t/gen"
mkdir -p "$t/aar" "$t/gen" "$t/classes" "$t/test-classes/com/android/tools"
res=() packages=()
for scope in main test; do
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  for lib in "$t/aar-$scope"/*; do
    case "$lib" in
      *.jar) unzip -qo "$lib" -d "$out" ;;
      *.aar)
        dir=$t/aar/$(basename "$lib" .aar)
        unzip -qo "$lib" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ -d "$dir/res" ]; then
          # Debian's framework-res is API 29: aapt knows neither <id name=> nor android:lStar.
          find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
          res+=(-S "$dir/res")
          packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi ;;
    esac
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/gen" -F "$t/resources.ap_"
# The app keeps its own R.java in src/main/java, with the ids that res/values/public.xml pins.
rm "$t/gen/cz/valnora/app/R.java"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=cz.valnora.app
EOF
