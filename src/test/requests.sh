#!/usr/bin/env bash
# Runs the example host on request lines; its answers, joined into one line, must match an extended regex.
cd "$(dirname "$0")/../.." && mvn -q -B test-compile || exit 1
passed=0 failed=0
check() { # name, expected, request lines
    local name=$1 expected=$2; shift 2
    if printf '%s\n' "$@" | java -cp target/classes:target/test-classes com.pelvaro.wing.stubs.StandIn 2>&1 | tr '\n' ' ' | grep -qE -- "$expected"
    then passed=$((passed + 1)); else failed=$((failed + 1)); echo "FAILED: $name"; fi
}
check enumeration '<Resource id="paint" farm="Farm2" streamed="true">Paint &amp; Draw</Resource>' 'enumerate alice apple <EnumerationRequest/>'
check reconnect '<ReconnectResponse><Session id="s1" resource="notepad" active="false"/></ReconnectResponse> .*"s2" resource="notepad" active="true"' \
    'reconnect alice apple <ReconnectRequest/>' 'reconnect alice apple <ReconnectRequest includeActiveSessions="true"/>'
check "ICA launch" 'Version=2.*Address=Farm1-server.*LogonTicket=\S{8}' 'launch alice apple <LaunchRequest resourceId="notepad"/>'
check "streamed launch" 'ProfileLocation=\\\\Farm2\\paint.profile' 'launch alice apple <LaunchRequest resourceId="paint"/>'
check "change password" 'Password expired.*result="SUCCESS".*<EnumerationResponse>.*result="BAD_CREDENTIALS"' 'enumerate bob pear <EnumerationRequest/>' \
    'changepassword - - <ChangePasswordRequest user="bob" oldPassword="pear" newPassword="plum"/>' 'enumerate bob plum <EnumerationRequest/>' \
    'changepassword - - <ChangePasswordRequest user="bob" oldPassword="pear" newPassword="fig"/>'
check refusals 'AccessTokenException.*LaunchRequest needs resourceId.*NoSuchResourceException.*InvalidProtocolException: Not XML' \
    'enumerate alice pear <EnumerationRequest/>' 'launch alice apple <LaunchRequest/>' 'launch alice apple <LaunchRequest resourceId="nope"/>' 'enumerate alice apple hello'
echo "$passed passed, $failed failed"
[ "$failed" = 0 ]
