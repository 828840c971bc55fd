#!/usr/bin/env bash
# Starts the app under Robolectric as Android would: build/start.sh [main|add|settings|purchase]
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/tools.sh
mvn -B -q test-compile exec:exec -Dscreen="${1:-main}"
