/*
 * Stand-in for the server farms, with their users, resources and sessions in memory, and for the
 * web server that hosts the service: main answers each line of standard input,
 * "kind user password request-xml", as a host would.
 */
package com.pelvaro.wing.stubs;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.wing.*;
import com.pelvaro.wing.config.Configuration;
import com.pelvaro.wing.pnagent.*;
import com.pelvaro.wing.pnagentimpl.PNAgentServiceImpl;
import com.pelvaro.wing.types.ChangePasswordResult;
import com.pelvaro.wing.webpn.*;
import java.io.*;
import java.util.*;

public class StandIn implements PNAgentServiceImpl.AggregatorSource {
    private final Map<String, String> passwords = new HashMap<>(Map.of("alice", "apple", "bob", "pear"));
    private final Set<String> expired = new HashSet<>(Set.of("bob"));
    private final ResourceInfo[] resources = {
        new ResourceInfo("notepad", "Notepad", "Farm1", false), new ResourceInfo("paint", "Paint & Draw", "Farm2", true)};
    private final Map<String, SessionInfo[]> sessions = Map.of("alice", new SessionInfo[] {
        new SessionInfo("s1", "notepad", false), new SessionInfo("s2", "notepad", true)});

    public void validate(AccessToken token) throws AccessTokenException {
        if (token == null || !isValid(token)) throw new AccessTokenException("Wrong user or password");
        if (isExpired(token)) throw new AccessTokenException("Password expired");
    }

    public boolean isValid(AccessToken token) { return token.password.equals(passwords.get(token.user)); }

    public boolean isExpired(AccessToken token) { return expired.contains(token.user); }

    public ResourceInfo[] getResources(Set farms, AccessToken token) {
        return Arrays.stream(resources).filter(r -> farms.contains(r.farm)).toArray(ResourceInfo[]::new);
    }

    public SessionInfo[] getSessions(Set farms, AccessToken token) {
        return sessions.getOrDefault(token.user, new SessionInfo[0]);
    }

    public CommonAppLaunchInfo launch(ResourceInfo r, AccessToken token) {
        return r.streamed ? new StreamedAppLaunchInfo(r, "\\\\" + r.farm + "\\" + r.id + ".profile")
                : new AppLaunchInfo(r, r.farm + "-server", UUID.randomUUID().toString());
    }

    public ChangePasswordResult changePassword(AccessToken token, String newPassword) {
        if (!isValid(token)) return ChangePasswordResult.BAD_CREDENTIALS;
        passwords.put(token.user, newPassword);
        expired.remove(token.user);
        return ChangePasswordResult.SUCCESS;
    }

    public static void main(String[] args) throws Exception {
        Configuration config = new Configuration();
        config.load(StandIn.class.getResourceAsStream("/pnagent.properties"));
        PNAgentBuilder builder = PNAgentBuilder.getInstance();
        builder.setProperty(PNAgentBuilder.PROP_MPSSOURCE_FACTORY_PARAMS, "Stubs!com.pelvaro.wing.stubs.StandIn");
        PNAgentService service = builder.createService(config, new StaticEnvironmentAdaptor() { });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.split(" ", 4);
            try {
                System.out.println(answer(service, w[0], new AccessToken(w[1], w[2]), w[3]));
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private static Object answer(PNAgentService service, String kind, AccessToken token, String xml) throws Exception {
        switch (kind) {
            case "enumerate":
                return service.generateEnumerationResponse(service.parseEnumerationRequest(xml, token).getAllResources());
            case "reconnect":
                return service.generateReconnectResponse(service.parseReconnectRequest(xml, token).getReconnectableSessions());
            case "launch":
                LaunchRequest launch = service.parseLaunchRequest(xml, token);
                CommonAppLaunchInfo info = launch.launchApp(new AppLaunchParams());
                if (info instanceof StreamedAppLaunchInfo streamed) return launch.convertToRADFile(streamed);
                String template = new String(StandIn.class.getResourceAsStream("/" + launch.getICATemplateFileName()).readAllBytes());
                return launch.convertToICAFile((AppLaunchInfo) info, null, new ICAFile(template));
            case "changepassword":
                ChangePasswordRequest change = service.parseChangePasswordRequest(xml);
                change.changePassword();
                return change.getChangePasswordResponse();
        }
        throw new IllegalArgumentException("Unknown kind " + kind);
    }
}
