#!/usr/bin/env bash
# Stand-in (part of stubs/): builds and starts the stand-in for the app's server and its other hosts
# (StandIn.java) in the background on 127.0.0.1, JDK only. Settings: STUBS_PORT (default 8787),
# STUBS_LOG (default target/stubs/stand-in.log: every request, and the SMS and e-mail codes).
# Prints the base URL on stdout; the app takes it as -Ddorrevo.api.base=<base>/api -Ddorrevo.hosts.base=<base>.
set -euo pipefail
cd "$(dirname "$0")/.."
port="${STUBS_PORT:-8787}"
log="${STUBS_LOG:-target/stubs/stand-in.log}"
base="http://127.0.0.1:$port"
mkdir -p target/stubs/classes "$(dirname "$log")"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }
if ! answers; then
    javac -nowarn -d target/stubs/classes stubs/*.java
    nohup java -Djava.awt.headless=true -cp target/stubs/classes StandIn "$port" stubs/lessons.json >>"$log" 2>&1 &
    echo $! > target/stubs/stand-in.pid
    for _ in $(seq 50); do answers && break; sleep 0.2; done
    echo "stand-in server started (pid $(cat target/stubs/stand-in.pid)), log: $log" >&2
else
    echo "stand-in server already answers on $base, log: $log" >&2
fi
echo "$base"
