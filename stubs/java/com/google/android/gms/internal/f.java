// Stand-in for Google Play Services' obfuscated internal class f: the bitsliced state that
// StateMixer and BitsliceTransform rewrite in place; only the int fields they read and write.
package com.google.android.gms.internal;

public final class f {
	public int fY, fZ, gA, gB, gC, gD, gE, gF, gG, gH, gI, gJ, gK, gL, gM, gN, gO, gP, gQ, gR, gS, gT;
	public int gU, gV, gW, gX, gY, gZ, ga, gb, gc, gd, ge, gf, gg, gh, gi, gj, gk, gl, gm, gn, go, gp;
	public int gq, gr, gs, gt, gu, gv, gw, gx, gy, gz, hA, hB, hC, hD, hE, hF, hG, hH, hI, hJ, hK, hL;
	public int hM, hN, hO, hP, hQ, hR, hS, hT, hU, hV, hW, hX, hY, hZ, ha, hb, hc, hd, he, hf, hg, hh;
	public int hi, hj, hk, hl, hm, hn, ho, hp, hq, hr, hs, ht, hu, hv, hw, hx, hy, hz, iA, iB, iC, iD;
	public int iE, iF, iG, iH, iI, iJ, iK, iL, iM, iN, iO, iP, iQ, iR, iS, iT, iU, iV, iW, iX, iY, iZ;
	public int ia, ib, ic, ie, if__2, ig, ih, ii, ij, ik, il, im, in, io, ip, iq, ir, is, it, iu, iv;
	public int iw, ix, iy, iz, ja, jb, jc, jd, je, jf, jg, jh, ji, jj, jk, jl, jm, jn, jo, jp, jq, jr;
	public int js, jt, ju, jv;
}
