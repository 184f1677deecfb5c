//module-info
/*packages 
    "net.obnevex.nuts.boot",
    "net.obnevex.nuts.boot.core",
    "net.obnevex.nuts.boot.internal",
    "net.obnevex.nuts.boot.internal.cmdline",
    "net.obnevex.nuts.boot.internal.compat",
    "net.obnevex.nuts.boot.internal.maven",
    "net.obnevex.nuts.boot.internal.util",
    "net.obnevex.nuts.core",
*/
module net.obnevex.nuts.boot {
    // Only these two packages are exported; the internal packages listed above stay hidden from
    // other modules.
    requires java.base;
    requires java.logging;
    requires java.xml;
    requires java.desktop;
    exports net.obnevex.nuts.boot;
    exports net.obnevex.nuts.boot.core;
}
