/*
 * Implements the PNAgent protocol over XML requests and responses. Each parse method first checks
 * the token with the current validator (the source unless setAccessTokenValidator replaced it),
 * then wraps the document in a Req that serves every typed request interface. Req calls back into
 * the AggregatorSource for resources and sessions of the shared farm set, launches and password
 * changes, and turns launch results into ICA or RAD files. The generate methods write results back
 * as XML strings. For password changes changePassword must run before getChangePasswordResponse,
 * since the reported result is stored by the first.
 */
package com.pelvaro.wing.pnagentimpl;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.wing.*;
import com.pelvaro.wing.pnagent.*;
import com.pelvaro.wing.types.ChangePasswordResult;
import com.pelvaro.wing.webpn.*;
import java.io.StringReader;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;
import org.xml.sax.InputSource;

public class PNAgentServiceImpl implements PNAgentService, Component {
    /** The server farms, which also check access tokens. */
    public interface AggregatorSource extends AccessTokenValidator {
        ResourceInfo[] getResources(Set farms, AccessToken token) throws SourceIOException;
        SessionInfo[] getSessions(Set farms, AccessToken token) throws SourceIOException;
        CommonAppLaunchInfo launch(ResourceInfo resource, AccessToken token) throws SourceIOException;
        /**
         * Req uses these two for its own token checks, while the inherited validate gates the
         * parse methods.
         */
        boolean isValid(AccessToken token) throws SourceIOException;
        boolean isExpired(AccessToken token) throws SourceIOException;
        ChangePasswordResult changePassword(AccessToken token, String newPassword) throws SourceIOException;
    }

    /**
     * Farm names from the builder, shared by every request and returned as is by getActiveFarms.
     */
    private final Set farms;
    private final AggregatorSource source;
    private final String templateFileName;
    /**
     * Starts as the source; replacing it affects later parse calls only, while Req's validity and
     * expiry checks still ask the source.
     */
    private AccessTokenValidator validator;

    PNAgentServiceImpl(Set farms, AggregatorSource source, String templateFileName) {
        this.farms = farms;
        // The source doubles as the default validator.
        validator = this.source = source;
        this.templateFileName = templateFileName;
    }

    public EnumerationRequest parseEnumerationRequest(String request, AccessToken token)
            throws AccessTokenException, InvalidProtocolException {
        return parse(request, token, "EnumerationRequest");
    }

    public ReconnectRequest parseReconnectRequest(String request, AccessToken token)
            throws AccessTokenException, InvalidProtocolException {
        return parse(request, token, "ReconnectRequest");
    }

    public LaunchRequest parseLaunchRequest(String request, AccessToken token)
            throws AccessTokenException, InvalidProtocolException {
        // A launch request must carry a resourceId attribute; presence is all that is checked.
        return parse(request, token, "LaunchRequest", "resourceId");
    }

    public ChangePasswordRequest parseChangePasswordRequest(String request) throws InvalidProtocolException {
        // No token is validated here; credentials come from the user, oldPassword and newPassword
        // attributes, all three required.
        return new Req(request, null, "ChangePasswordRequest", "user", "oldPassword", "newPassword");
    }

    private Req parse(String request, AccessToken token, String kind, String... required)
            throws AccessTokenException, InvalidProtocolException {
        // The token is checked before the XML is read, so a rejected token fails with
        // AccessTokenException even on malformed input.
        validator.validate(token);
        return new Req(request, token, kind, required);
    }

    public String generateEnumerationResponse(ResourceInfo[] resources) {
        // An empty array gives "<EnumerationResponse></EnumerationResponse>"; strings are escaped
        // and the streamed flag prints as true or false.
        StringBuilder b = new StringBuilder("<EnumerationResponse>");
        for (ResourceInfo r : resources)
            b.append(String.format("<Resource id=\"%s\" farm=\"%s\" streamed=\"%s\">%s</Resource>",
                    escape(r.id), escape(r.farm), r.streamed, escape(r.name)));
        return b.append("</EnumerationResponse>").toString();
    }

    public String generateReconnectResponse(SessionInfo[] sessions) {
        StringBuilder b = new StringBuilder("<ReconnectResponse>");
        // Sessions are written in the order the request returned them, already filtered by
        // includeActive.
        for (SessionInfo s : sessions)
            b.append(String.format("<Session id=\"%s\" resource=\"%s\" active=\"%s\"/>",
                    escape(s.id), escape(s.resourceId), s.active));
        return b.append("</ReconnectResponse>").toString();
    }

    public String generateChangePasswordResponse(String resultCode) {
        // The result code goes into a double-quoted attribute, hence the escape.
        return "<ChangePasswordResponse result=\"" + escape(resultCode) + "\"/>";
    }

    private static String escape(String s) {
        // '&' is replaced first so entities added later are not escaped twice: "<" becomes "&lt;",
        // not "&amp;lt;"; "A & B" becomes "A &amp; B".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Replaces the token check used by later parse calls.
     */
    public void setAccessTokenValidator(AccessTokenValidator tokenValidator) { validator = tokenValidator; }

    /**
     * The service itself acts as its engine.
     */
    public Component getEngine() { return this; }

    /** Any of the request kinds, parsed from XML whose root element names it. */
    private class Req implements EnumerationRequest, ReconnectRequest, LaunchRequest, ChangePasswordRequest,
            RequestContext {
        /**
         * Root element of the parsed request; every attribute lookup reads it.
         */
        private final Element root;
        /**
         * Null for password change requests, which build tokens from attributes.
         */
        private final AccessToken token;
        /**
         * Taken from the request, may be overridden by the setter, and read when sessions are
         * listed.
         */
        private boolean includeActive;
        /**
         * Null until changePassword runs; getAccessToken and the response depend on it.
         */
        private ChangePasswordResult result;

        Req(String request, AccessToken token, String kind, String... required) throws InvalidProtocolException {
            try {
                // Parses the whole request string into a DOM document.
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(request))).getDocumentElement();
            } catch (Exception e) {
                throw new InvalidProtocolException("Not XML: " + e.getMessage());
            }
            // The root tag must equal the kind exactly, so a LaunchRequest document given to
            // parseEnumerationRequest fails.
            if (!root.getTagName().equals(kind)) throw new InvalidProtocolException("Not a " + kind);
            // Only presence is checked; an empty attribute value passes.
            for (String name : required)
                if (!root.hasAttribute(name)) throw new InvalidProtocolException(kind + " needs " + name);
            this.token = token;
            // DOM returns "" for a missing attribute, so only the exact text "true" turns this on.
            includeActive = root.getAttribute("includeActiveSessions").equals("true");
        }

        /**
         * The request serves as its own context.
         */
        public RequestContext getContext() { return this; }

        public Set getActiveFarms() { return farms; }

        /**
         * A missing clientName gives an empty name.
         */
        public DeviceInfo getClientDevice() { return new DeviceInfo(root.getAttribute("clientName")); }

        public AccessPrefs getAccessPrefs() {
            AccessPrefs prefs = new AccessPrefs();
            // Matches Pref elements at any depth in document order, so a later Pref with the same
            // name overwrites an earlier one; text content includes all nested text.
            NodeList list = root.getElementsByTagName("Pref");
            for (int i = 0; i < list.getLength(); i++) {
                Element pref = (Element) list.item(i);
                prefs.setProperty(pref.getAttribute("name"), pref.getTextContent());
            }
            return prefs;
        }

        public ResourceInfo[] getAllResources() throws ResourceUnavailableException {
            try {
                // Uses the token checked at parse time and the shared farm set.
                return source.getResources(farms, token);
            } catch (SourceIOException e) {
                throw new ResourceUnavailableException(e.getMessage());
            }
        }

        public boolean getIncludeActiveSessions() { return includeActive; }

        public void setIncludeActiveSessions(boolean include) { includeActive = include; }

        public SessionInfo[] getReconnectableSessions() throws ResourceUnavailableException {
            try {
                // Inactive sessions always pass; active ones only when includeActive is set. With
                // s1 inactive and s2 active and includeActive false, only s1 is returned.
                return Arrays.stream(source.getSessions(farms, token))
                        .filter(s -> includeActive || !s.active).toArray(SessionInfo[]::new);
            } catch (SourceIOException e) {
                throw new ResourceUnavailableException(e.getMessage());
            }
        }

        public String getResourceId() { return root.getAttribute("resourceId"); }

        /**
         * Lists all resources again on each call and returns the first whose id matches, comparing
         * against the resourceId attribute.
         */
        public ResourceInfo getTarget() throws ResourceUnavailableException, NoSuchResourceException {
            for (ResourceInfo r : getAllResources())
                if (r.id.equals(getResourceId())) return r;
            throw new NoSuchResourceException(getResourceId());
        }

        public CommonAppLaunchInfo launchApp(AppLaunchParams params) throws ResourceUseException, NoSuchResourceException {
            try {
                // A missing id surfaces as NoSuchResourceException, while listing or source
                // failures become ResourceUseException.
                return source.launch(getTarget(), token);
            } catch (ResourceUnavailableException | SourceIOException e) {
                throw new ResourceUseException(e.getMessage());
            }
        }

        public ICAFile convertToICAFile(AppLaunchInfo launchInfo, ICAFile returnedTemplate, ICAFile templateICAFile) {
            ICAFile file = new ICAFile();
            // Template entries are copied first and returned ones second, so for the same section
            // and key the returned value wins; the launch entries set afterwards override both.
            for (ICAFile t : new ICAFile[] {templateICAFile, returnedTemplate})
                if (t != null) t.forEach((section, entries) -> entries.forEach((k, v) -> file.set(section, k, v)));
            String name = launchInfo.resource.name;
            // The resource name is listed with an empty value and also names its own section:
            // "Notepad" gives "Notepad=" under ApplicationServers plus a [Notepad] section with
            // Address, LogonTicket and InitialProgram "#Notepad".
            file.set("ApplicationServers", name, "");
            file.set(name, "Address", launchInfo.address);
            file.set(name, "LogonTicket", launchInfo.ticket);
            file.set(name, "InitialProgram", "#" + name);
            return file;
        }

        public RADFile convertToRADFile(StreamedAppLaunchInfo launchInfo) {
            RADFile file = new RADFile();
            // Both entries go into one Application section.
            file.set("Application", "Name", launchInfo.resource.name);
            file.set("Application", "ProfileLocation", launchInfo.address);
            return file;
        }

        /**
         * The configured ICATemplateFile value, null when it was not configured.
         */
        public String getICATemplateFileName() { return templateFileName; }

        public Set getClientTypes() {
            // Splits on whitespace and collapses duplicates: "ica rad ica" gives {ica, rad}; a
            // missing attribute gives an empty set.
            return new HashSet<>(Collections.list(new StringTokenizer(root.getAttribute("clientTypes"))));
        }

        public ChangePasswordResult changePassword() throws SourceIOException {
            // On the first call result is still null, so the old password is sent; the outcome is
            // stored before being returned.
            return result = source.changePassword(getAccessToken(), root.getAttribute("newPassword"));
        }

        /**
         * Must follow changePassword; it reports "SUCCESS" or "BAD_CREDENTIALS".
         */
        public String getChangePasswordResponse() { return generateChangePasswordResponse(result.name()); }

        /** The new password once the change succeeded, the old one before. */
        public AccessToken getAccessToken() {
            return new AccessToken(root.getAttribute("user"),
                    root.getAttribute(result == ChangePasswordResult.SUCCESS ? "newPassword" : "oldPassword"));
        }

        /**
         * Builds the token from request attributes rather than the parse token and asks the
         * source, not the validator.
         */
        public boolean isAccessTokenExpired() throws SourceIOException { return source.isExpired(getAccessToken()); }

        /**
         * Like the expiry check, reads user and password attributes and asks the source directly.
         */
        public boolean isAccessTokenValid() throws SourceIOException { return source.isValid(getAccessToken()); }
    }
}
