// Stand-in for the shrunk "settings store" s9.s_2 (unavailable): only holds its service.
package s9;

import p8.c0_2;

public class s_2 {
    private final c0_2 service;

    public s_2(c0_2 service) {
        this.service = service;
    }
}
