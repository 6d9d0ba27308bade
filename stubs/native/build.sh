#!/bin/sh
# Builds the native stand-ins (libairplayClient-lib.so, libffmpeg-lib.so) into DIR, the directory
# to put on java.library.path, so that System.loadLibrary finds them.
# Usage: stubs/native/build.sh DIR
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:?usage: build.sh DIR}
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for lib in airplayClient-lib ffmpeg-lib; do
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
        -o "$out/lib$lib.so" "$here/$lib.c"
done
