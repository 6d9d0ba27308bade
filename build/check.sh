#!/bin/sh
# Compiles the app module into a private build folder and lists the errors, one a line.
# Usage: build/check.sh NAME [excluded-list]   (NAME picks /tmp/build-NAME; the list defaults to build/excluded-sources.txt)
top=$(cd "$(dirname "$0")/.." && pwd)
name=${1:-check}
ex=${2:-$top/build/excluded-sources.txt}
out=/tmp/build-$name
mvn -B -o -f "$top/build/app/pom.xml" compile -Dapp.build.dir="$out" -Dexcluded.sources="$ex" > "$out.log" 2>&1
rc=$?
grep -E '^\[ERROR\] /|^e: |\.java:\[' "$out.log" | sed -E "s#$out/app-src/##; s#^\[ERROR\] ##" | sort -u
echo "exit $rc (full log: $out.log)"
