// Android build steps that Gradle's Android plug-in would do, run by gmavenplus in `initialize`:
// unpack each resolved AAR and put its classes.jar on the class path, compile the app's and the
// libraries' resources with Debian's aapt 1 into R classes and the resource apk that Robolectric
// loads, and add the stubs/ source roots.
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aars = new File(target, "aars")
def framework = "/usr/share/android-framework-res/framework-res.apk"

def unzip = { File zip, File dest ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(dest, e.name)
        if (e.directory) { out.mkdirs() } else {
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
    zf.close()
}

// aapt 1 can't read four aapt 2 forms; each copy means the same.
def rewrite = { File from, File to ->
    from.eachFileRecurse { f ->
        if (f.directory) return
        def rel = from.toPath().relativize(f.toPath()).toString()
        rel = rel.replaceFirst(/^navigation(-[^\/]*)?\//, 'xml$1/')
        def out = new File(to, rel)
        out.parentFile.mkdirs()
        if (f.name.endsWith(".xml")) {
            def text = f.getText("UTF-8")
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:)/, '<attr $1')
            text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replace('"@id/', '"@+id/').replace('@navigation/', '@xml/')
            out.setText(text, "UTF-8")
        } else {
            out.bytes = f.bytes
        }
    }
}

def handler = new DefaultArtifactHandler("jar")
handler.addedToClasspath = true
handler.language = "java"
def libraries = []   // [package, R.txt]
def resDirs = []
project.artifacts.each { a ->
    if (a.type != "aar") return
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, "AndroidManifest.xml").exists()) {
        unzip(a.file, dir)
        def res = new File(dir, "res")
        if (res.exists()) rewrite(res, new File(dir, "res-aapt1"))
    }
    def classes = new File(dir, "classes.jar")
    if (!classes.exists()) {
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    def pkg = new XmlSlurper().parse(new File(dir, "AndroidManifest.xml")).@package.text()
    def rtxt = new File(dir, "R.txt")
    if (rtxt.exists() && rtxt.length() > 0) libraries << [pkg, rtxt]
    if (new File(dir, "res-aapt1").exists()) resDirs << new File(dir, "res-aapt1")
}

def appRes = new File(target, "app-res")
appRes.deleteDir()
rewrite(new File(base, "src/main/res"), appRes)
def rDir = new File(target, "generated-sources/r")
rDir.deleteDir(); rDir.mkdirs()
def symbols = new File(target, "r-symbols"); symbols.mkdirs()
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "$base/src/main/AndroidManifest.xml",
           "-I", framework, "-S", appRes.path]
resDirs.each { cmd += ["-S", it.path] }
cmd += ["-J", rDir.path, "--output-text-symbols", symbols.path, "-F", "$target/resources.ap_"]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// Each library's R class from its own R.txt, with the final ids from the app's R.txt.
def finalIds = [:]
new File(symbols, "R.txt").eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) finalIds["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
def appPackage = new XmlSlurper().parse(new File(base, "src/main/AndroidManifest.xml")).@package.text()
def byPackage = [:].withDefault { new TreeMap() }
libraries.each { pkg, rtxt ->
    if (pkg == appPackage) return
    rtxt.eachLine { line ->
        def m = line =~ /^(\S+) (\S+) (\S+) /
        if (!m) return
        def key = "${m[0][2]} ${m[0][3]}"
        if (finalIds[key]) byPackage[pkg][key] = finalIds[key]
    }
}
byPackage.each { pkg, entries ->
    def types = entries.keySet().collect { it.split(" ")[0] }.unique()
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    types.each { type ->
        src << "  public static final class $type {\n"
        entries.findAll { it.key.startsWith("$type ") }.each { key, v ->
            def value = v[0] == "int[]" ? "new int[] ${v[1]}" : v[1]
            src << "    public static final ${v[0]} ${key.split(" ")[1]} = $value;\n"
        }
        src << "  }\n"
    }
    src << "}\n"
    def out = new File(rDir, pkg.replace('.', '/') + "/R.java")
    out.parentFile.mkdirs()
    out.text = src.toString()
}
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, "stubs/persistentcookiejar/src/main/java").path)
project.addTestCompileSourceRoot(new File(base, "stubs/backend/src/main/kotlin").path)
def backendData = new org.apache.maven.model.Resource()
backendData.directory = new File(base, "stubs/backend/src/main/resources").path
project.addTestResource(backendData)

// Robolectric reads these three keys from the test class path.
def config = new File(target, "test-classes/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_merged_manifest=$base/src/main/AndroidManifest.xml\n" +
        "android_resource_apk=$target/resources.ap_\n" +
        "android_custom_package=$appPackage\n"
