#!/bin/sh
# Runs some tests in a private build folder, so several people can test at once.
# Usage: build/test.sh NAME TestClass[,OtherTest|#method]   (report: /tmp/build-NAME/surefire-reports)
top=$(cd "$(dirname "$0")/.." && pwd)
name=${1:-test}
out=/tmp/build-$name
MAVEN_OPTS="${MAVEN_OPTS:--Xmx2g}" mvn -B -o -f "$top/build/app/pom.xml" test -Dapp.build.dir="$out" -Dtest="$2" \
  -Dsurefire.failIfNoSpecifiedTests=false > "$out.log" 2>&1
rc=$?
grep -E "Tests run:|FAIL|ERROR\]" "$out.log" | head -20
echo "exit $rc (full log: $out.log; reports: $out/surefire-reports)"
