#!/usr/bin/env bash
# Starts the stand-in host with the mod: builds without tests, then plays player actions from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests -pl disenchanting -am package dependency:build-classpath \
    -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime >&2
exec java -cp "disenchanting/target/classes:$(cat disenchanting/target/classpath.txt)" host.boot.Launch
