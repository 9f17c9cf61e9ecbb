// Stands in for the passport sign-in server: a local HTTP server that sends codes and signs cells in with them.
package standin.passport;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers the login module's requests under /passport/&lt;call&gt;: getCodeMt sends a code to a cell,
 * signInByCode trades the right code for a ticket, signOff ends the ticket. The codes it sent are
 * kept per cell, as the phone's inbox would, and can be read with sentCode. deleteUser and
 * deleteAccount delete the signed-in account of a cell with a fresh code; deleteAccount without a
 * code answers whether the account may be deleted. signInByPassword signs a cell (or the account
 * holding an email) in with the password set through setPassword. A cell marked with
 * askEmailAtSignIn must add the account's email to its code sign-in (41012 until it does).
 * setCell moves a signed-in account to a new cell: asked with the new cell, it sends that cell a
 * code (41019), or, to a cell another account holds, the code with the prompt to take the cell over
 * (41018); asked again with the code, it moves the account there, and the other account loses the
 * cell. forgetPassword resets a forgotten password: with the code sent to the cell it asks for the
 * new password (41004); with the code and the password it sets it and signs the cell in.
 * A cell marked with askPasswordAfterSignIn is asked, after its sign-ins, to set a new password
 * (the set_pwd action) until it sets one. resetPassword changes the signed-in account's password
 * when the old one sent is right; a cell marked with askPasswordChangeAfterSignIn is asked, after its
 * sign-ins, to change its password (the verify_old_pwd action) until it does. getCodeMt with an
 * email and no cell sends the code to that email (sentCode(email) reads it); bindEmailByEmailCode
 * then moves that email to the signed-in account, whichever account held it. A cell marked with
 * askEmailAfterSignIn is shown, after its sign-ins, the account's email page (the pre_set_email action)
 * until the account has an email; getEmailInfo tells the account's email and whether it is verified,
 * sendSimpleParam sends that email a verification mail. A cell marked with askNameAfterSignIn is asked its
 * name after its sign-ins (the name_action action) until setEmail gives it (setEmail fills in the name and
 * the email of the account of a uid). A cell marked with askIdentityAfterSignIn is sent, after its sign-ins,
 * to the identity check's web page (the pre_certification action) until verifyIdentity passes it;
 * getIdentityStatus tells whether it passed.
 */
public class PassportServer {
    public static final int ERRNO_WRONG_CODE = 41008;
    public static final int ERRNO_BAD_TICKET = 40101;
    public static final int ERRNO_DELETE_NEEDS_CODE = 41000;
    public static final int ERRNO_NEEDS_CODE = 41000;
    public static final int ERRNO_CANNOT_DELETE = 41006;
    public static final int ERRNO_EMAIL_TAKEN = 51002;
    public static final int ERRNO_WRONG_PASSWORD = 41003;
    public static final int ERRNO_VERIFY_EMAIL = 41012;
    public static final int ERRNO_CELL_TAKEN = 41018;
    public static final int ERRNO_NEW_CELL_CODE_SENT = 41019;
    public static final int ERRNO_SET_PASSWORD = 41004;
    public static final int ERRNO_NO_ACCOUNT = 41002;
    private static final int CODE_LENGTH = 6;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> uids = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, String> undeletable = new ConcurrentHashMap<>();
    private final Map<String, String> emails = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Boolean> emailChecked = new ConcurrentHashMap<>();
    private final Map<String, String> pendingCells = new ConcurrentHashMap<>();
    private final Map<String, Boolean> passwordAsked = new ConcurrentHashMap<>();
    private final Map<String, Boolean> passwordChangeAsked = new ConcurrentHashMap<>();
    private final Map<String, Boolean> emailAsked = new ConcurrentHashMap<>();
    private final Map<String, Boolean> nameAsked = new ConcurrentHashMap<>();
    private final Map<String, String> identityAsked = new ConcurrentHashMap<>();
    private final Map<String, Boolean> identityVerified = new ConcurrentHashMap<>();
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, Long> emailsVerified = new ConcurrentHashMap<>();
    private final Map<String, Integer> verifyMails = new ConcurrentHashMap<>();
    private final AtomicLong nextUid = new AtomicLong(100001);
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and returns the base URL the login module should use. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/passport";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The last code sent to this cell and not yet used, or null. */
    public String sentCode(String cell) {
        return codes.get(cell);
    }

    public boolean isTicketValid(String ticket) {
        return ticket != null && tickets.containsKey(ticket);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/passport/".length());
        Map<String, String> request = readBody(exchange);
        Map<String, Object> answer;
        switch (call) {
            case "getCodeMt":
                answer = sendCode(request);
                break;
            case "signInByCode":
                answer = signInByCode(request);
                break;
            case "signInByPassword":
                answer = signInByPassword(request);
                break;
            case "setCell":
                answer = setCell(request);
                break;
            case "signOff":
                answer = signOff(request);
                break;
            case "deleteUser":
                answer = deleteUser(request);
                break;
            case "deleteAccount":
                answer = request.containsKey("code") ? deleteUser(request) : deleteNotice(request);
                break;
            case "setPassword":
                answer = setPassword(request);
                break;
            case "resetEmail":
                answer = resetEmail(request);
                break;
            case "resetPassword":
                answer = resetPassword(request);
                break;
            case "bindEmailByEmailCode":
                answer = bindEmailByEmailCode(request);
                break;
            case "forgetPassword":
                answer = forgetPassword(request);
                break;
            case "setEmail":
                answer = setInfo(request);
                break;
            case "getIdentityStatus":
                answer = identityStatus(request);
                break;
            case "getEmailInfo":
                answer = emailInfo(request);
                break;
            case "sendSimpleParam":
                answer = sendVerifyEmail(request);
                break;
            case "loginAction":
                answer = loginActions(request);
                break;
            default:
                answer = null;
        }
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> sendCode(Map<String, String> request) {
        String cell = request.get("cell");
        if (cell == null || cell.isEmpty()) {
            cell = request.get("email");
        }
        if (cell == null || cell.isEmpty()) {
            return error(40001, "cell is required");
        }
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < CODE_LENGTH; k++) {
            code.append(random.nextInt(10));
        }
        codes.put(cell, code.toString());
        Map<String, Object> answer = ok();
        answer.put("code_type", request.containsKey("code_type") ? Integer.parseInt(request.get("code_type")) : 0);
        answer.put("prompt", "A code was sent to " + cell);
        answer.put("voice_support", false);
        Map<String, Object> pattern = new HashMap<>();
        pattern.put("code_len", CODE_LENGTH);
        answer.put("pattern", pattern);
        return answer;
    }

    private Map<String, Object> signInByCode(Map<String, String> request) {
        String cell = request.get("cell");
        String code = request.get("code");
        String expected = cell == null ? null : codes.get(cell);
        if (expected == null || !expected.equals(code)) {
            return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
        }
        if (emailChecked.containsKey(cell)) {
            String email = request.get("email");
            if (email == null || !email.equalsIgnoreCase(emails.get(cell))) {
                Map<String, Object> answer = error(ERRNO_VERIFY_EMAIL, email == null ? "" : "This is not the email of the account");
                answer.put("verify_email_texts", new String[]{"Enter the email of this account to go on"});
                return answer;
            }
        }
        codes.remove(cell);
        return signedIn(cell);
    }

    private Map<String, Object> signedIn(String cell) {
        long uid = uids.computeIfAbsent(cell, c -> nextUid.getAndIncrement());
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, cell);
        Map<String, Object> answer = ok();
        answer.put("uid", uid);
        answer.put("ticket", ticket);
        answer.put("cell", cell);
        answer.put("email", emails.get(cell));
        answer.put("role", 1);
        return answer;
    }

    /** The uid of the account this cell signs in to, or null. */
    public Long uidOf(String cell) {
        return uids.get(cell);
    }

    private Map<String, Object> setCell(Map<String, String> request) {
        String ticket = request.containsKey("ticket") ? request.get("ticket") : request.get("session_token");
        String cell = ticket == null ? null : tickets.get(ticket);
        if (cell == null || (request.containsKey("cell") && !cell.equals(request.get("cell")))) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        if (!request.containsKey("code")) {
            String newCell = request.get("new_cell");
            if (newCell == null || newCell.isEmpty()) {
                return error(40001, "new_cell is required");
            }
            pendingCells.put(cell, newCell);
            sendCode(java.util.Collections.singletonMap("cell", newCell));
            if (uids.containsKey(newCell)) {
                Map<String, Object> answer = error(ERRNO_CELL_TAKEN, "This number belongs to another account");
                Map<String, Object> prompt = new HashMap<>();
                prompt.put("title", "This number belongs to another account");
                prompt.put("subTitle", newCell + " signs in to another account");
                Map<String, Object> item = new HashMap<>();
                item.put("tag", "The number moves to this account");
                item.put("desc", "The other account no longer signs in with it");
                prompt.put("desList", new Object[]{item});
                prompt.put("buttonText", "Take this number");
                answer.put("prompt", prompt);
                return answer;
            }
            return error(ERRNO_NEW_CELL_CODE_SENT, "");
        }
        String newCell = pendingCells.get(cell);
        String expected = newCell == null ? null : codes.get(newCell);
        if (expected == null || !expected.equals(request.get("code"))) {
            return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
        }
        codes.remove(newCell);
        pendingCells.remove(cell);
        // an account that held the new cell loses it
        for (Map<String, ?> held : java.util.Arrays.asList(uids, emails, passwords, emailChecked, passwordAsked, undeletable)) {
            held.remove(newCell);
        }
        tickets.values().removeIf(newCell::equals);
        moveKey(uids, cell, newCell);
        moveKey(emails, cell, newCell);
        moveKey(passwords, cell, newCell);
        moveKey(emailChecked, cell, newCell);
        moveKey(passwordAsked, cell, newCell);
        moveKey(undeletable, cell, newCell);
        tickets.replaceAll((t, c) -> c.equals(cell) ? newCell : c);
        Map<String, Object> answer = ok();
        answer.put("cell", newCell);
        return answer;
    }

    private static <V> void moveKey(Map<String, V> map, String from, String to) {
        V value = map.remove(from);
        if (value != null) {
            map.put(to, value);
        }
    }

    /** Resets the password of the account of a cell, proven by the code last sent to that cell. */
    private Map<String, Object> forgetPassword(Map<String, String> request) {
        String cell = request.get("cell");
        if (cell == null || !uids.containsKey(cell)) {
            return error(ERRNO_NO_ACCOUNT, "No account holds this number");
        }
        String expected = codes.get(cell);
        if (expected == null || !expected.equals(request.get("token"))) {
            return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
        }
        String password = request.get("password");
        if (password == null || password.isEmpty()) {
            return error(ERRNO_SET_PASSWORD, "");
        }
        codes.remove(cell);
        passwords.put(cell, password);
        return signedIn(cell);
    }

    /** After a sign-in: a cell marked with askPasswordAfterSignIn sets a new password. */
    private Map<String, Object> loginActions(Map<String, String> request) {
        String cell = request.get("ticket") == null ? null : tickets.get(request.get("ticket"));
        java.util.List<Object> actions = new java.util.ArrayList<>();
        if (cell != null && passwordAsked.containsKey(cell)) {
            Map<String, Object> action = new HashMap<>();
            action.put("state", "set_pwd");
            actions.add(action);
        }
        if (cell != null && passwordChangeAsked.containsKey(cell) && passwords.containsKey(cell)) {
            Map<String, Object> action = new HashMap<>();
            action.put("state", "verify_old_pwd");
            actions.add(action);
        }
        if (cell != null && emailAsked.containsKey(cell) && !emails.containsKey(cell)) {
            Map<String, Object> action = new HashMap<>();
            action.put("state", "pre_set_email");
            actions.add(action);
        }
        if (cell != null && identityAsked.containsKey(cell) && !identityVerified.containsKey(cell)) {
            Map<String, Object> config = new HashMap<>();
            config.put("title", "Verify your identity");
            config.put("url", identityAsked.get(cell));
            Map<String, Object> item = new HashMap<>();
            item.put("tag", "ID card");
            item.put("msg", "Have the ID card of the account holder at hand");
            config.put("content", new Object[]{item});
            Map<String, Object> action = new HashMap<>();
            action.put("state", "pre_certification");
            action.put("config", config);
            actions.add(action);
        }
        if (cell != null && nameAsked.containsKey(cell) && !names.containsKey(cell)) {
            Map<String, Object> action = new HashMap<>();
            action.put("state", "name_action");
            actions.add(action);
        }
        Map<String, Object> answer = ok();
        answer.put("actions", actions);
        return answer;
    }

    /** From now on, each sign-in of this cell asks for the identity check on the web page at url, until it passes. */
    public void askIdentityAfterSignIn(String cell, String url) {
        identityAsked.put(cell, url);
    }

    /** The identity check's web page passed the account of this cell. */
    public void verifyIdentity(String cell) {
        identityVerified.put(cell, true);
    }

    /** Status 0 once the signed-in account passed the identity check, 1 before. */
    private Map<String, Object> identityStatus(Map<String, String> request) {
        String cell = request.get("ticket") == null ? null : tickets.get(request.get("ticket"));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        Map<String, Object> answer = ok();
        answer.put("status", identityVerified.containsKey(cell) ? 0 : 1);
        return answer;
    }

    /** From now on, each sign-in of this cell asks the user's name (the name_action action), until it is given. */
    public void askNameAfterSignIn(String cell) {
        nameAsked.put(cell, true);
    }

    /** The name the account of this cell gave, first and last name apart by a space, or null. */
    public String nameOf(String cell) {
        return names.get(cell);
    }

    /** Fills in the info of the account of a uid: its name, and its email unless another account holds it. */
    private Map<String, Object> setInfo(Map<String, String> request) {
        String cell = null;
        for (Map.Entry<String, Long> held : uids.entrySet()) {
            if (String.valueOf(held.getValue()).equals(request.get("uid"))) {
                cell = held.getKey();
            }
        }
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String email = request.get("email");
        if (email != null && !email.isEmpty()) {
            for (Map.Entry<String, String> held : emails.entrySet()) {
                if (held.getValue().equalsIgnoreCase(email) && !held.getKey().equals(cell)) {
                    return error(ERRNO_EMAIL_TAKEN, "This email is used by another account");
                }
            }
            emails.put(cell, email);
        }
        String name = request.get("name");
        if (name != null && !name.isEmpty()) {
            String extra = request.get("extra");
            names.put(cell, extra == null || extra.isEmpty() ? name : name + " " + extra);
        }
        Map<String, Object> answer = ok();
        answer.put("email", emails.get(cell));
        return answer;
    }

    /** From now on, each sign-in of this cell shows the account's email page, until the account has an email. */
    public void askEmailAfterSignIn(String cell) {
        emailAsked.put(cell, true);
    }

    /** The signed-in account's email, and whether (since when, in seconds) it is verified. */
    private Map<String, Object> emailInfo(Map<String, String> request) {
        String cell = request.get("ticket") == null ? null : tickets.get(request.get("ticket"));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String email = emails.get(cell);
        Long verifiedAt = email == null ? null : emailsVerified.get(email);
        Map<String, Object> answer = ok();
        answer.put("email", email);
        answer.put("email_status", verifiedAt != null ? 1 : 0);
        answer.put("activate_time", verifiedAt != null ? verifiedAt : 0);
        return answer;
    }

    /** Sends the signed-in account's email a verification mail. */
    private Map<String, Object> sendVerifyEmail(Map<String, String> request) {
        String cell = request.get("ticket") == null ? null : tickets.get(request.get("ticket"));
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String email = emails.get(cell);
        if (email == null) {
            return error(40001, "The account has no email");
        }
        verifyMails.merge(email, 1, Integer::sum);
        return ok();
    }

    /** How many verification mails this email was sent. */
    public int verifyMailsSent(String email) {
        return verifyMails.getOrDefault(email, 0);
    }

    /** The owner opened the verification mail: the email counts as verified from now. */
    public void verifyEmail(String email) {
        emailsVerified.put(email, System.currentTimeMillis() / 1000);
    }

    /** From now on, each sign-in of this cell asks for a new password, until one is set. */
    public void askPasswordAfterSignIn(String cell) {
        passwordAsked.put(cell, true);
    }

    /** From now on, each sign-in of this cell that has a password asks to change it, until it is changed. */
    public void askPasswordChangeAfterSignIn(String cell) {
        passwordChangeAsked.put(cell, true);
    }

    /** From now on, a code sign-in of this cell also needs the email of its account. */
    public void askEmailAtSignIn(String cell) {
        emailChecked.put(cell, true);
    }

    /** The cell, or the account holding the email, signs in when the password is the one it set. */
    private Map<String, Object> signInByPassword(Map<String, String> request) {
        String cell = request.get("cell");
        String email = request.get("email");
        if ((cell == null || cell.isEmpty()) && email != null) {
            for (Map.Entry<String, String> held : emails.entrySet()) {
                if (held.getValue().equalsIgnoreCase(email)) {
                    cell = held.getKey();
                }
            }
        }
        String password = request.get("password");
        String expected = cell == null ? null : passwords.get(cell);
        if (expected == null || !expected.equals(password)) {
            return error(ERRNO_WRONG_PASSWORD, "The account or the password is wrong");
        }
        return signedIn(cell);
    }

    public boolean hasAccount(String cell) {
        return uids.containsKey(cell);
    }

    private Map<String, Object> deleteUser(Map<String, String> request) {
        String cell = request.get("cell");
        String ticket = request.get("ticket");
        if (!signedIn(cell, ticket)) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String expected = codes.get(cell);
        if (expected == null || !expected.equals(request.get("code"))) {
            return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
        }
        codes.remove(cell);
        String reason = undeletable.get(cell);
        if (reason != null) {
            Map<String, Object> answer = error(ERRNO_CANNOT_DELETE, "");
            answer.put("sub_title", "The account cannot be deleted");
            answer.put("tips", "Settle the items below first");
            Map<String, Object> content = new HashMap<>();
            content.put("tag", reason);
            answer.put("contents", new Object[]{content});
            return answer;
        }
        uids.remove(cell);
        emailChecked.remove(cell);
        passwordAsked.remove(cell);
        passwordChangeAsked.remove(cell);
        emails.remove(cell);
        passwords.remove(cell);
        tickets.values().removeIf(cell::equals);
        return ok();
    }

    /** The password the account of this cell holds, or null. */
    public String passwordOf(String cell) {
        return passwords.get(cell);
    }

    /** Sets the password of the signed-in account. */
    private Map<String, Object> setPassword(Map<String, String> request) {
        String cell = request.get("cell");
        String ticket = request.get("ticket");
        if (!signedIn(cell, ticket)) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String password = request.get("password");
        if (password == null || password.isEmpty()) {
            return error(40001, "password is required");
        }
        passwords.put(cell, password);
        passwordAsked.remove(cell);
        return ok();
    }

    /** Changes the password of the signed-in account when the old one it sends is the one it holds. */
    private Map<String, Object> resetPassword(Map<String, String> request) {
        String cell = request.get("cell");
        String ticket = request.get("ticket");
        if (!signedIn(cell, ticket)) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String held = passwords.get(cell);
        if (held == null || !held.equals(request.get("old_password"))) {
            return error(ERRNO_WRONG_PASSWORD, "The current password is wrong");
        }
        String password = request.get("new_password");
        if (password == null || password.isEmpty()) {
            return error(40001, "new_password is required");
        }
        passwords.put(cell, password);
        passwordChangeAsked.remove(cell);
        return ok();
    }

    /** Whether the ticket is the one this cell signed in with. */
    private boolean signedIn(String cell, String ticket) {
        return ticket != null && cell != null && cell.equals(tickets.get(ticket));
    }

    /** The email the account of this cell holds, or null. */
    public String emailOf(String cell) {
        return emails.get(cell);
    }

    /**
     * Gives the signed-in account a new email, unless another account holds it already. Replacing
     * an email the account has takes a code sent to its cell (41000 sends it).
     */
    private Map<String, Object> resetEmail(Map<String, String> request) {
        String cell = request.get("cell");
        String ticket = request.get("ticket");
        if (!signedIn(cell, ticket)) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String email = request.get("new_email");
        if (email == null || email.isEmpty()) {
            return error(40001, "new_email is required");
        }
        for (Map.Entry<String, String> held : emails.entrySet()) {
            if (held.getValue().equalsIgnoreCase(email) && !held.getKey().equals(cell)) {
                Map<String, Object> answer = error(ERRNO_EMAIL_TAKEN, "This email is used by another account");
                answer.put("email_plain_text", email);
                Map<String, Object> window = new HashMap<>();
                window.put("verify_email", true);
                window.put("use_other_email", true);
                answer.put("conflict_pop_up_window", window);
                return answer;
            }
        }
        if (emails.containsKey(cell)) {
            if (!request.containsKey("code")) {
                sendCode(java.util.Collections.singletonMap("cell", cell));
                return error(ERRNO_NEEDS_CODE, "");
            }
            if (!request.get("code").equals(codes.get(cell))) {
                return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
            }
            codes.remove(cell);
        }
        emails.put(cell, email);
        Map<String, Object> answer = ok();
        answer.put("email", email);
        return answer;
    }

    /** Moves an email to the signed-in account, from whichever account held it, with the code sent to that email. */
    private Map<String, Object> bindEmailByEmailCode(Map<String, String> request) {
        String ticket = request.get("ticket");
        String cell = ticket == null ? null : tickets.get(ticket);
        if (cell == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        String email = request.get("new_email");
        String expected = email == null ? null : codes.get(email);
        if (expected == null || !expected.equals(request.get("code"))) {
            return error(ERRNO_WRONG_CODE, "The code is wrong or has expired");
        }
        codes.remove(email);
        emails.values().removeIf(email::equalsIgnoreCase);
        emails.put(cell, email);
        Map<String, Object> answer = ok();
        answer.put("email", email);
        return answer;
    }

    /** From now on, deleting the account of this cell is refused, for the given reason. */
    public void refuseDeletion(String cell, String reason) {
        undeletable.put(cell, reason);
    }

    /** Without a code, deleteAccount only checks the ticket and answers 41000: a code is needed to go on. */
    private Map<String, Object> deleteNotice(Map<String, String> request) {
        String cell = request.get("cell");
        String ticket = request.get("ticket");
        if (!signedIn(cell, ticket)) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        return error(ERRNO_DELETE_NEEDS_CODE, "");
    }

    private Map<String, Object> signOff(Map<String, String> request) {
        String ticket = request.get("ticket");
        if (ticket == null || tickets.remove(ticket) == null) {
            return error(ERRNO_BAD_TICKET, "Not signed in");
        }
        return ok();
    }

    private Map<String, Object> ok() {
        Map<String, Object> answer = new HashMap<>();
        answer.put("errno", 0);
        answer.put("error", "");
        answer.put("requestid", UUID.randomUUID().toString());
        answer.put("time", System.currentTimeMillis());
        return answer;
    }

    private Map<String, Object> error(int errno, String error) {
        Map<String, Object> answer = ok();
        answer.put("errno", errno);
        answer.put("error", error);
        return answer;
    }

    /** The login module posts its params as a form: key=value pairs. */
    private static Map<String, String> readBody(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }
}
