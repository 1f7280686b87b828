#!/usr/bin/env bash
# README's start command. Starts the stand-in server (stubs/start.sh), then runs DorreVoApp and
# MainActivity under Robolectric as the launcher intent would (AppLauncher) and plays the user's steps:
#   bash tools/start-app.sh [-Ddorrevo.NAME=VALUE ...] [tap TEXT | hold TEXT | type TEXT | back | allow | wechat CODE | alarm] ...
# Both settings point at the stand-in; a -Ddorrevo.* given here replaces or adds one. Every dorrevo.*
# setting reaches the app as a system property. Texts are printed, with what the phone shows beside the
# app's window; screenshots go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
settings=()
while [[ $# -gt 0 && $1 == -Ddorrevo.* ]]; do settings+=("$1"); shift; done
base=$(bash stubs/start.sh)
export DORREVO_STEPS
DORREVO_STEPS=$(printf '%s\n' "$@")
mvn -B -q test -Dtest=AppLauncher -DtrimStackTrace=false \
    "-Ddorrevo.api.base=$base/api" "-Ddorrevo.hosts.base=$base" "${settings[@]}"
