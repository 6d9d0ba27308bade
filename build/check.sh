#!/bin/sh
# Compiles the app module into a private build folder and lists the errors, one a line.
# Usage: build/check.sh NAME [excluded-list]   (NAME picks /tmp/build-NAME; the list defaults to build/excluded-sources.txt)
top=$(cd "$(dirname "$0")/.." && pwd)
name=${1:-check}
ex=${2:-$top/build/excluded-sources.txt}
out=/tmp/build-$name
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -B -o -f "$top/build/app/pom.xml" compile -Dapp.build.dir="$out" -Dexcluded.sources="$ex" > "$out.log" 2>&1
rc=$?
awk '/^\[ERROR\] \/.*\.java:\[/ {line=$0; getline n1; if (n1 ~ /symbol:/) line=line " |" n1; print line; next} /^\[ERROR\] \/|^e: / {print}' "$out.log" | grep -vE '\.kt:\[[0-9]+,[0-9]+\]' | sed -E "s#$out/app-src/##; s#^\[ERROR\] ##; s#  +# #g" | sort -u
grep -E '\[exec\].*(error|ERROR)' "$out.log" | head -20
echo "exit $rc (full log: $out.log)"
