#!/usr/bin/env bash
# Build step run by Maven (generate-sources): compiles the native stand-ins in stubs/native into
# target/native (libindex.so for DGIndexCalcKernel), which the tests load through
# java.library.path. $1 is the running JDK's home (jni.h); gcc builds for this machine.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
jdk=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
out="$base/target/native"
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libindex.so" "$base/stubs/native/index.c"
