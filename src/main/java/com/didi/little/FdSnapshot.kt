/*
 * Holds a list of open file descriptors with a separate count and a limit. Its toString sorts the
 * descriptors into categories by path prefix or suffix and prints how many fall into each
 * category.
 */
package com.didi.little

/**
 * size is stored on its own and is not recomputed from fds, and fdLimit defaults to 1024 unless
 * the caller sets it.
 */
data class FdSnapshot(var size: Int = 0,
                      var fds: MutableList<FdInfo> = mutableListOf(),
                      var fdLimit: Int = 1024) {
    // Prints how many descriptors fall into each path category.
    override fun toString(): String {
        val jarlist = mutableListOf<FdInfo>()
        val socketlist = mutableListOf<FdInfo>()
        val dexlist = mutableListOf<FdInfo>()
        val eventlist = mutableListOf<FdInfo>()
        val devlist = mutableListOf<FdInfo>()
        val otherlist = mutableListOf<FdInfo>()
        val solist = mutableListOf<FdInfo>()
        // The checks run in order and the first match wins, so a path like /dev/x.so counts under
        // /dev rather than .so, and any path matching none of them goes to other.
        fds.forEach {
            if (it.path.startsWith("socket:")) {
                socketlist.add(it)
            } else if (it.path.startsWith("anon_inode:")) {
                eventlist.add(it)
            } else if (it.path.startsWith("/dev")) {
                devlist.add(it)
            } else if (it.path.endsWith(".jar")) {
                jarlist.add(it)
            } else if (it.path.endsWith(".so")) {
                solist.add(it)
            } else {
                otherlist.add(it)
            }
        }


        // Only list sizes are printed, labelled jar, system (the /dev entries), eventpoll (the
        // anon_inode entries), so, other and socket.
        val al = "" +
                "jar :${jarlist.size} " +
                "system : ${devlist.size}" +
                "eventpoll :${eventlist.size}" +
                "so : ${solist.size}" +
                "other : ${otherlist.size} " +
                "socket:${socketlist.size}"
        println(al)

        return super.toString()
    }


}
