#!/usr/bin/env bash
# Builds from a clean checkout: prepares the AARs and resources, then runs Maven with the given goals.
# Run from the project root, e.g. `bash scripts/build.sh test`.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/prepare.py
exec mvn -B -ntp -Dstyle.color=never "$@"
