#!/usr/bin/env bash
# Builds the MIDlet, starts the dictionary stand-in from stubs/ and opens EbruliSozluknet in
# MicroEmulator's window. The app's HTTP goes to the stand-in through the JVM's proxy settings.
# Arguments go to the emulator, for example: --device org/microemu/device/large/device.xml
set -eu
cd "$(dirname "$0")"
port=${SOZLUK_PORT:-8089}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java stubs/SozlukServer.java "$port" &
server=$!
trap 'kill $server' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "target/classes:stubs:$(cat target/classpath.txt)" \
    org.microemu.app.Main "$@" EbruliSozluknet
