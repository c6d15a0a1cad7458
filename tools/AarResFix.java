/*
 * Three passes run over the res folders given on the command line. First, main deletes each
 * subfolder whose qualifiers name an API level above MAX_SDK. Next, it fixes each XML file lying
 * directly in the remaining values* folders through the DOM. Last, inlineMacros edits every XML
 * file below the folders as raw text. Deletion comes first, so a macro defined or used only in a
 * dropped folder is never seen. Any parse or I/O error stops the run, and files already rewritten
 * stay changed.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rewrites the values XML of unpacked AARs (made for aapt2) into what aapt v1 accepts:
 * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and an attr named twice in
 * one declare-styleable is kept once, without a format if it is an android: attr, and a dimen
 * that holds a fraction (30%) gets format="fraction"; folders qualified above API 29 (-v30...)
 * are dropped, since framework-res.apk (API 29) lacks what they may name; aapt2 macros
 * ({@code <macro name="x">v</macro>}, used by material 1.9+) are inlined where @macro/x is named.
 * Usage: java AarResFix.java RES_DIR...
 */
public class AarResFix {
    public static void main(String[] args) throws Exception {
        int files = 0;
        int dropped = 0;
        for (String arg : args) {
            // framework-res.apk is API 29: a res/*-v30+ folder may name what it lacks; drop them
            // (at run time the library falls back to its folders for API 29 and lower)
            File[] all = new File(arg).listFiles(File::isDirectory);
            if (all != null) for (File d : all) {
                // Any dash-separated qualifier counts. With MAX_SDK 29, values-v30 and
                // drawable-night-v31 are deleted, while values-v29 and layout-land stay. The break
                // makes each folder count once.
                for (String q : d.getName().split("-")) {
                    if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > MAX_SDK) { delete(d); dropped++; break; }
                }
            }
            // These folders are listed after the deletions, and the name prefix also takes
            // values-night, values-en and the like.
            File[] dirs = new File(arg).listFiles(f -> f.isDirectory() && f.getName().startsWith("values"));
            if (dirs == null) continue;
            for (File dir : dirs) {
                File[] xmls = dir.listFiles(f -> f.getName().endsWith(".xml"));
                if (xmls == null) continue;
                for (File xml : xmls) if (fix(xml)) files++;
            }
        }
        inlineMacros(args);
        System.out.println("AarResFix: rewrote " + files + " values files, dropped " + dropped + " folders above v" + MAX_SDK);
    }

    // aapt2's <macro name="x">value</macro> and @macro/x: inline the values, drop the macros
    static void inlineMacros(String[] resDirs) throws Exception {
        java.util.Map<String, String> macros = new java.util.HashMap<>();
        // DOTALL lets a macro body span lines, and the lazy .*? stops each match at the first
        // closing tag. Only a macro whose sole attribute is a double-quoted name is matched.
        java.util.regex.Pattern def = java.util.regex.Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", java.util.regex.Pattern.DOTALL);
        List<File> xmls = new ArrayList<>();
        for (String d : resDirs) collect(new File(d), xmls);
        for (File f : xmls) {
            String t = java.nio.file.Files.readString(f.toPath());
            if (!t.contains("<macro")) continue;
            var m = def.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            java.nio.file.Files.writeString(f.toPath(), def.matcher(t).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        java.util.regex.Pattern ref = java.util.regex.Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        // A body may name other macros. Each round swaps every reference for that macro's current
        // body: a = @macro/b with b = 4dp gives a = 4dp after one round. A chain still unresolved
        // after five rounds, or a loop, keeps its @macro/ text. quoteReplacement keeps any $ and \
        // in a body literal.
        for (int round = 0; round < 5; round++)
            for (var e : macros.entrySet()) {
                var m = ref.matcher(e.getValue());
                if (m.find()) e.setValue(m.replaceAll(r -> java.util.regex.Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group()))));
            }
        int n = 0;
        for (File f : xmls) {
            String t = java.nio.file.Files.readString(f.toPath());
            if (!t.contains("@macro/")) continue;
            // getOrDefault falls back to the whole match, so a reference to a macro that is
            // defined nowhere stays as written.
            t = ref.matcher(t).replaceAll(r -> java.util.regex.Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            java.nio.file.Files.writeString(f.toPath(), t); n++;
        }
        System.out.println("AarResFix: inlined " + macros.size() + " macros in " + n + " files");
    }

    /**
     * A path that listFiles cannot list is taken as a file and kept if it ends in .xml. Every
     * subfolder is walked, not just values folders, so layout XML that names a macro is fixed too.
     */
    static void collect(File f, List<File> out) {
        File[] kids = f.listFiles();
        if (kids == null) { if (f.getName().endsWith(".xml")) out.add(f); return; }
        for (File k : kids) collect(k, out);
    }

    /**
     * The value comes from the maxSdk system property, so -DmaxSdk=30 keeps v30 folders. A missing
     * or non-numeric value gives 29.
     */
    static final int MAX_SDK = Integer.getInteger("maxSdk", 29);

    /**
     * Children are deleted first because File.delete removes a folder only when it is empty.
     */
    static void delete(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) delete(k);
        f.delete();
    }

    static boolean fix(File xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
        Element root = doc.getDocumentElement();
        boolean changed = false;
        List<Element> children = new ArrayList<>();
        // The children are copied into a list first because the loop replaces some of them. A
        // replaced element is detached, so its next sibling would be null and would end a live
        // walk early.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) children.add((Element) n);
        for (Element e : children) {
            if (e.getTagName().equals("id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                for (int i = 0; i < e.getAttributes().getLength(); i++) {
                    Node a = e.getAttributes().item(i);
                    item.setAttribute(a.getNodeName(), a.getNodeValue());
                }
                while (e.getFirstChild() != null) item.appendChild(e.getFirstChild());
                root.replaceChild(item, e);
                changed = true;
            } else if (e.getTagName().equals("dimen") && e.getTextContent().trim().matches(".*%p?")) {
                // aapt2 lets a dimen hold a fraction (30%); aapt v1 wants the format said
                Element item = doc.createElement("item");
                // Only the name is carried over, so any other attribute on the dimen is dropped.
                // The test above takes values ending in % or %p, such as 30% or 50%p, but not
                // 16dp.
                item.setAttribute("name", e.getAttribute("name"));
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                changed = true;
            } else if (e.getTagName().equals("declare-styleable")) {
                // seen is kept per styleable. Within one styleable, the first attr of each name is
                // kept and later ones are removed, even when only a later one has the format.
                Set<String> seen = new HashSet<>();
                List<Element> attrs = new ArrayList<>();
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element && ((Element) n).getTagName().equals("attr")) attrs.add((Element) n);
                for (Element a : attrs) {
                    String name = a.getAttribute("name");
                    if (!seen.add(name)) { e.removeChild(a); changed = true; continue; }
                    // aapt v1 takes a format on android:x as a second definition of android:x
                    if (name.startsWith("android:") && a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
                }
            }
        }
        if (changed) {
            var t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(doc), new StreamResult(xml));
        }
        return changed;
    }
}
