#!/bin/bash
# Runs in generate-sources (exec-maven-plugin): unpacks the AARs that copy-dependencies put in
# $BUILD/aar (and $BUILD/aar-test) into the class folders, then makes R and resources.apk with aapt,
# and writes Robolectric's test_config.properties.
# Usage: prepare.sh <project dir> <build dir>
set -euo pipefail
BASE=$(cd "$1" && pwd)
mkdir -p "$2"
BUILD=$(cd "$2" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXPLODED="$BUILD/aar-exploded"
R_DIR="$BUILD/generated-sources/r"

for tool in aapt unzip; do
	command -v $tool >/dev/null || { echo "prepare.sh: $tool is missing (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "prepare.sh: $FRAMEWORK is missing (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$EXPLODED" "$R_DIR"
mkdir -p "$EXPLODED" "$R_DIR" "$BUILD/classes" "$BUILD/test-classes"

# unpack <aar folder> <classes folder>
unpack() {
	[ -d "$1" ] || return 0
	for aar in "$1"/*.aar; do
		[ -e "$aar" ] || continue
		local name dir
		name=$(basename "$aar" .aar)
		dir="$EXPLODED/$name"
		mkdir -p "$dir"
		unzip -q -o "$aar" -d "$dir"
		if [ -f "$dir/classes.jar" ]; then
			unzip -q -o "$dir/classes.jar" -d "$2"
		fi
		if [ -d "$dir/libs" ]; then
			for jar in "$dir"/libs/*.jar; do
				[ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
			done
		fi
	done
}
unpack "$BUILD/aar" "$BUILD/classes"
unpack "$BUILD/aar-test" "$BUILD/test-classes"

# aapt: the app's res first (the first -S wins), then every library's res and assets
args=(package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml")
[ -d "$BASE/src/main/res" ] && args+=(-S "$BASE/src/main/res")
extra=()
for dir in "$EXPLODED"/*/; do
	dir=${dir%/}
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		args+=(-S "$dir/res")
		has_res=1
	elif [ -s "$dir/R.txt" ]; then
		has_res=1
	else
		has_res=0
	fi
	if [ $has_res = 1 ]; then
		pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
		[ -n "$pkg" ] && extra+=("$pkg")
	fi
done
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
for dir in "$EXPLODED"/*/; do
	[ -d "$dir/assets" ] && args+=(-A "${dir%/}/assets")
done
args+=(-I "$FRAMEWORK" -J "$R_DIR" -F "$BUILD/resources.apk")
if [ ${#extra[@]} -gt 0 ]; then
	args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")
fi
aapt "${args[@]}"

# Robolectric reads the app's manifest and the compiled resources from here
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.apk
PROPS
