/*
 * Rewrites fields of one shared f object in place through a single straight-line run of XOR, AND,
 * OR and AND-NOT steps, with no branches, loops or arithmetic. Because only bitwise operators
 * appear, each bit of every result depends only on the same bit position of the fields read, and
 * no step can overflow. Many fields serve first as inputs, then as temporaries, and are then
 * folded back with XOR. The order of statements therefore fixes the result: moving a line changes
 * which value of a field the later lines see.
 */
package unnamed;

import com.google.android.gms.internal.f;

/** Runs one fixed round of bitwise mixing over the fields of the shared state object. */
public final class StateMixer implements BlockTransform {
	
	/**
	 * Final, so this instance always works on the same f object. Only the reference is fixed: transform
	 * writes straight into that object's fields, so any other holder of the same object sees each
	 * update as soon as it is made.
	 */
	final f state;

	/**
	 * Private, so only code inside this class can create an instance. The reference is stored
	 * unchecked; a null state passes here and then fails with a NullPointerException on the first
	 * field read in transform.
	 */
	private StateMixer(f state) { this.state = state; }

	/**
	 * Returns nothing; the whole effect is the field values left in state. No locking is done, so
	 * two calls overlapping on the same f object would interleave their reads and writes and leave
	 * values neither order gives. A second call starts from the values the first one left.
	 */
	@Override
	public void transform(byte[] wk, byte[] input) {
		// jj becomes hi AND NOT (iC XOR jj), keeping the bits of hi where iC and the old jj agree.
		// Example: iC=0b1100, jj=0b1010, hi=0b1111 gives iC^jj=0b0110, so jj becomes 0b1001.
		state.jj = state.iC ^ state.jj;
		state.jj = state.hi & ~state.jj;
		// XOR cascade in which each line reads the value written by the line before, so hE ends up
		// carrying hS, hQ, jh, ho and jj together, and iT then carries hE. Example at one bit: if
		// hS is 1 there and hQ, jh, ho, the new jj, hE and iT are 0, all six become 1. hS is read
		// here before it is rebuilt further down.
		state.hQ = state.hS ^ state.hQ;
		state.jh = state.hQ ^ state.jh;
		state.ho = state.jh ^ state.ho;
		state.jj = state.ho ^ state.jj;
		state.hE = state.jj ^ state.hE;
		state.iT = state.hE ^ state.iT;
		// From here jj, ho, iU, jh, hQ, iC, iu, gP, gb and hK are rewritten as working values
		// built from gB, gJ, gt, gd, iq and the new hE and iT. Their entry values are read only
		// where a line combines a field with itself, as for iU, iu and hK.
		state.jj = state.gB | state.iT;
		state.ho = state.gJ ^ state.hE;
		state.iU = state.ho ^ state.iU;
		state.iU = state.iU & ~state.gB;
		state.jh = state.gt | state.ho;
		state.jh = state.ho ^ state.jh;
		state.jh = state.gB | state.jh;
		state.hQ = state.gJ & ~state.hE;
		state.iC = state.hQ | state.hE;
		state.iC = state.iC & ~state.gt;
		state.iC = state.hE ^ state.iC;
		state.iu = state.hQ ^ state.iu;
		state.jh = state.iu ^ state.jh;
		state.iu = state.gt | state.hQ;
		state.iu = state.hE ^ state.iu;
		state.iu = state.gB & state.iu;
		state.gP = state.hQ & ~state.gt;
		state.gP = state.ho ^ state.gP;
		state.ho = state.gB | state.gP;
		state.iu = state.gP ^ state.iu;
		state.iU = state.gP ^ state.iU;
		state.iU = state.gd & ~state.iU;
		state.iU = state.jh ^ state.iU;
		// Splits one value of iU two ways against iq: jh takes the AND before iU is replaced by
		// the OR. Swapping the two lines would make jh equal to iq. Example: iq=0b1100, iU=0b1010
		// gives jh=0b1000 and iU=0b1110.
		state.jh = state.iq & state.iU;
		state.iU = state.iq | state.iU;
		state.gP = state.gJ | state.hE;
		state.gb = state.gB | state.gP;
		state.gb = state.iT ^ state.gb;
		state.gb = state.gd & ~state.gb;
		state.gb = state.iu ^ state.gb;
		state.iu = state.gP ^ state.gt;
		state.ho = state.iu ^ state.ho;
		state.hK = state.gP ^ state.hK;
		state.hK = state.hK & ~state.gB;
		state.gP = state.hE & ~state.gJ;
		state.iu = state.gP & ~state.gt;
		state.iu = state.hQ ^ state.iu;
		state.jj = state.iu ^ state.jj;
		state.jj = state.gd & state.jj;
		state.gP = state.hE & ~state.gP;
		state.gP = state.gt | state.gP;
		state.hK = state.gP ^ state.hK;
		state.hK = state.gd & state.hK;
		state.hK = state.ho ^ state.hK;
		state.jh = state.hK ^ state.jh;
		// jh is not written again in this call, so this value, with hi mixed in, is what every
		// later read of jh sees.
		state.jh = state.jh ^ state.hi;
		state.iU = state.hK ^ state.iU;
		// ic, iS and gG are updated by XOR with their own previous values rather than replaced, so
		// each carries its old content forward into the next call.
		state.ic = state.iU ^ state.ic;
		state.iU = state.gt | state.hE;
		state.iU = state.hE ^ state.iU;
		state.iU = state.gB | state.iU;
		state.iU = state.iC ^ state.iU;
		state.jj = state.iU ^ state.jj;
		// Same AND/OR split as above, now of jj against iq. iS takes gb XOR the AND; then jj
		// becomes the OR and gG takes gb XOR that. The AND must come first because jj is
		// overwritten right after it.
		state.iU = state.iq & state.jj;
		state.iU = state.gb ^ state.iU;
		state.iS = state.iU ^ state.iS;
		state.jj = state.iq | state.jj;
		state.jj = state.gb ^ state.jj;
		state.gG = state.jj ^ state.gG;
		// hS was read near the top with its entry value and is rebuilt here from gg and ix. ix is
		// likewise read for its old value first and then replaced by fY AND gE, which reads gE
		// before gE is updated later in the call.
		state.hS = state.hS & ~state.gg;
		state.hS = state.ix ^ state.hS;
		state.ix = state.fY & state.gE;
		state.ji = state.ix ^ state.ji;
		state.iN = state.ji ^ state.iN;
		state.iN = state.gw & state.iN;
		state.iN = state.hS ^ state.iN;
		state.iN = state.iN & state.hi;
		state.hS = state.gg & ~state.ix;
		state.hS = state.hd ^ state.hS;
		state.hd = state.gg & state.ix;
		state.hd = state.hG ^ state.hd;
		state.hd = state.gw & ~state.hd;
		state.hd = state.hS ^ state.hd;
		state.hM = state.hd ^ state.hM;
		// gN is updated here and once more near the end. The lines that follow read this first new
		// value: gV, hz and jc each combine it with their own old value before being folded into
		// gI, hZ and gm, while hw is XORed with fY instead.
		state.gN = state.hM ^ state.gN;
		// Example: gN=0b1010 and old gV=0b0110 give 0b1000, the bits set in gN and clear in the
		// old gV.
		state.gV = state.gN & ~state.gV;
		state.gV = state.hL ^ state.gV;
		state.gI = state.gV ^ state.gI;
		state.hz = state.gN & state.hz;
		state.hz = state.jg ^ state.hz;
		state.hZ = state.hz ^ state.hZ;
		state.jc = state.gN & ~state.jc;
		state.jc = state.hf ^ state.jc;
		state.gm = state.jc ^ state.gm;
		state.hw = state.gN & ~state.hw;
		state.hw = state.iL ^ state.hw;
		state.hw = state.hw ^ state.fY;
		// Reads ix as set from fY AND gE, not its entry value, and chains it through iQ, gw and iV
		// into iN. gD then absorbs iN, and that new gD drives most of the next block.
		state.ix = state.gg & ~state.ix;
		state.ix = state.iQ ^ state.ix;
		state.ix = state.gw & ~state.ix;
		state.ix = state.iV ^ state.ix;
		state.iN = state.ix ^ state.iN;
		state.gD = state.iN ^ state.gD;
		// iN is reused as gL XOR gD. The next lines derive three functions of gT and iN: iV is gT
		// AND NOT iN, iQ reduces to iN AND NOT gT, and iL to gT OR iN. Example: gT=0b1100,
		// iN=0b1010 gives iV=0b0100, iQ=0b0010 and iL=0b1110.
		state.iN = state.gL ^ state.gD;
		state.iV = state.gT & ~state.iN;
		state.iQ = state.gT & state.iN;
		state.iQ = state.iN ^ state.iQ;
		state.iL = state.gT & ~state.iN;
		state.iL = state.iN ^ state.iL;
		state.iN = state.hb & ~state.iL;
		state.iL = state.iL ^ state.hb;
		state.jc = state.gD & ~state.gL;
		state.il = state.jc ^ state.il;
		state.hf = state.hb & ~state.il;
		state.hz = state.gD & ~state.jc;
		state.jg = state.gT & ~state.hz;
		state.jg = state.gD ^ state.jg;
		state.hz = state.gT & ~state.hz;
		// gV, hL and hM each start from the same gT AND NOT gD value, and each copy is then
		// carried down a different chain, so each needs its own field.
		state.gV = state.gT & ~state.gD;
		state.hL = state.gT & ~state.gD;
		state.hL = state.gL ^ state.hL;
		state.hL = state.hb | state.hL;
		state.hM = state.gT & ~state.gD;
		state.hd = state.gL & state.gD;
		state.hS = state.hd & ~state.hb;
		state.hS = state.iV ^ state.hS;
		state.hS = state.hj | state.hS;
		state.gV = state.hd ^ state.gV;
		state.hG = state.gV & ~state.hb;
		state.hG = state.il ^ state.hG;
		state.hG = state.hG & ~state.hj;
		state.gV = state.gV & state.hb;
		state.gV = state.hp ^ state.gV;
		state.gV = state.gV & ~state.hj;
		state.gV = state.hf ^ state.gV;
		state.gV = state.hJ & state.gV;
		state.hf = state.gT & state.hd;
		state.hf = state.gL ^ state.hf;
		// hp must be taken before hf is rewritten on the next line. Both compute hf AND hb from
		// the same hf, so they start out equal and only diverge further down.
		state.hp = state.hf & state.hb;
		state.hf = state.hf & state.hb;
		state.hd = state.gT & state.hd;
		state.il = state.gL & ~state.gD;
		state.ji = state.hb & ~state.il;
		state.ji = state.iQ ^ state.ji;
		state.hS = state.ji ^ state.hS;
		state.ji = state.gT & ~state.il;
		state.ji = state.jc ^ state.ji;
		state.iN = state.ji ^ state.iN;
		// if__2 and then hc accumulate by XOR. hc is read further down with this new value, in the
		// terms masked by NOT ir and in hC.
		state.if__2 = state.iN ^ state.if__2;
		state.gV = state.if__2 ^ state.gV;
		state.hc = state.gV ^ state.hc;
		state.il = state.gT & state.il;
		state.gV = state.gD | state.gL;
		state.hz = state.gV ^ state.hz;
		state.hL = state.hz ^ state.hL;
		state.hL = state.hj | state.hL;
		state.hL = state.iL ^ state.hL;
		state.hp = state.hz ^ state.hp;
		state.hz = state.gT & ~state.gV;
		state.hz = state.hz & state.hb;
		state.hz = state.il ^ state.hz;
		state.hG = state.hz ^ state.hG;
		state.hG = state.hJ & ~state.hG;
		state.hG = state.hS ^ state.hG;
		// hG takes gg here and is not written again in this call, so every later read of hG sees
		// this value. gg itself is still at its entry value at this point and is only rebuilt
		// further down.
		state.hG = state.hG ^ state.gg;
		state.hS = state.hG & ~state.hw;
		state.hY = state.gV ^ state.hY;
		state.hf = state.hY ^ state.hf;
		state.hY = state.gT & ~state.gV;
		state.hY = state.jc ^ state.hY;
		state.hd = state.gV ^ state.hd;
		state.hd = state.hb & ~state.hd;
		state.hd = state.iV ^ state.hd;
		state.hM = state.gV ^ state.hM;
		state.gV = state.hb & ~state.hM;
		state.gV = state.jg ^ state.gV;
		state.gV = state.hj | state.gV;
		state.gV = state.hd ^ state.gV;
		state.gV = state.hJ & state.gV;
		state.hM = state.hb & ~state.hM;
		state.hM = state.hY ^ state.hM;
		state.hM = state.hM & ~state.hj;
		state.hM = state.hf ^ state.hM;
		state.hM = state.hJ & ~state.hM;
		state.hM = state.hL ^ state.hM;
		// gi and it accumulate by XOR. gi is read again later when the iE results are gated.
		state.gi = state.hM ^ state.gi;
		state.hM = state.hb & state.gD;
		state.hM = state.iQ ^ state.hM;
		state.hM = state.hj | state.hM;
		state.hM = state.hp ^ state.hM;
		state.gV = state.hM ^ state.gV;
		state.it = state.gV ^ state.it;
		// hh is formed from fY, gY, in and its own old value, then stays fixed for the rest of the
		// call. The long block below masks most of its terms with hh or NOT hh, so every field
		// built there depends on this one value.
		state.gH = state.fY | state.gH;
		state.gH = state.gY ^ state.gH;
		state.in = state.gH ^ state.in;
		state.hh = state.in ^ state.hh;
		state.in = state.hh | state.gf;
		state.in = state.gf ^ state.in;
		state.in = state.gn & state.in;
		state.in = state.hh ^ state.in;
		state.gH = state.hk & ~state.hh;
		state.gH = state.gl ^ state.gH;
		state.gY = state.gB & ~state.hh;
		state.gY = state.hk ^ state.gY;
		// Splits gY by gZ: gV keeps the bits where gZ is set and hM those where it is clear. gZ is
		// read at its entry value here, since it is updated only near the end of the gs block.
		state.gV = state.gZ & state.gY;
		state.hM = state.gZ & ~state.gY;
		state.hp = state.hk & ~state.hh;
		state.hp = state.hp & ~state.gZ;
		state.hp = state.gf & ~state.hp;
		state.iQ = state.gL & ~state.hh;
		state.iQ = state.iQ & ~state.gD;
		state.hL = state.hh | state.iH;
		state.hL = state.iv ^ state.hL;
		state.hf = state.hl & ~state.hh;
		state.hf = state.iG ^ state.hf;
		state.hf = state.gn & ~state.hf;
		state.hY = state.gl & ~state.hh;
		state.hY = state.gJ ^ state.hY;
		state.hY = state.gZ & ~state.hY;
		state.hY = state.gH ^ state.hY;
		state.hY = state.gf & state.hY;
		state.gH = state.hh | state.gJ;
		state.gH = state.fZ ^ state.gH;
		state.gV = state.gH ^ state.gV;
		state.gH = state.hk & ~state.hh;
		state.gH = state.gJ ^ state.gH;
		state.gH = state.gZ & ~state.gH;
		state.hd = state.gL & ~state.hh;
		state.hd = state.hl ^ state.hd;
		state.hd = state.hd & state.gn;
		state.hd = state.iK ^ state.hd;
		state.hl = state.hh | state.iv;
		state.hl = state.gf ^ state.hl;
		state.jg = state.gn | state.hl;
		state.jg = state.iK ^ state.jg;
		state.jg = state.jg & ~state.gD;
		state.hl = state.hl & ~state.gn;
		state.iH = state.iH & ~state.hh;
		state.iH = state.gL ^ state.iH;
		state.iH = state.gn & ~state.iH;
		state.iH = state.hL ^ state.iH;
		state.iH = state.gD | state.iH;
		state.hL = state.hh | state.iM;
		state.hL = state.hk ^ state.hL;
		state.iV = state.gJ ^ state.hh;
		state.gU = state.hh | state.gU;
		state.gU = state.gf ^ state.gU;
		state.iM = state.hh | state.iM;
		state.iM = state.gl ^ state.iM;
		state.hM = state.iM ^ state.hM;
		state.iM = state.iK & ~state.hh;
		state.iM = state.iK ^ state.iM;
		state.iM = state.iM & ~state.gn;
		state.iM = state.gD | state.iM;
		state.jc = state.gB & ~state.hh;
		state.jc = state.gz ^ state.jc;
		state.jc = state.gZ & ~state.jc;
		state.gz = state.gB ^ state.hh;
		state.hA = state.gz ^ state.hA;
		state.hY = state.hA ^ state.hY;
		state.iK = state.hh | state.iK;
		state.iK = state.ht ^ state.iK;
		state.iK = state.gD | state.iK;
		state.iK = state.gU ^ state.iK;
		state.iK = state.gv | state.iK;
		state.ia = state.ia & ~state.hh;
		state.ia = state.gJ ^ state.ia;
		state.ia = state.gZ & ~state.ia;
		state.ia = state.iV ^ state.ia;
		state.iG = state.iG ^ state.hh;
		state.hf = state.iG ^ state.hf;
		state.iH = state.hf ^ state.iH;
		state.iK = state.iH ^ state.iK;
		// gW absorbs iK and is used at once: iK, iH and hf all take gW OR gG, and iG takes gG AND
		// NOT gW, each copy continuing separately. Example: gW=0b0011, gG=0b0101 gives 0b0111 for
		// the three copies and 0b0100 for iG.
		state.gW = state.iK ^ state.gW;
		state.iK = state.gW | state.gG;
		state.iH = state.gW | state.gG;
		state.hf = state.gW | state.gG;
		state.iG = state.gG & ~state.gW;
		state.hy = state.hy ^ state.hh;
		state.iV = state.gZ & state.hy;
		state.iV = state.hL ^ state.iV;
		state.hL = state.gf & ~state.iV;
		state.hL = state.iV ^ state.hL;
		state.hL = state.hL & ~state.gR;
		state.iV = state.gZ & state.hy;
		state.iV = state.gz ^ state.iV;
		state.iV = state.gf & state.iV;
		state.iV = state.ia ^ state.iV;
		state.hL = state.iV ^ state.hL;
		state.ga = state.hL ^ state.ga;
		state.hy = state.hy | state.gZ;
		state.hy = state.gf & ~state.hy;
		state.hL = state.hh | state.iv;
		state.hL = state.hL & ~state.gD;
		state.hL = state.in ^ state.hL;
		state.hL = state.hL & ~state.gv;
		state.in = state.hh | state.hk;
		state.in = state.gB ^ state.in;
		state.gH = state.in ^ state.gH;
		state.hp = state.gH ^ state.hp;
		state.hN = state.in ^ state.hN;
		state.hN = state.gf & ~state.hN;
		state.hN = state.hM ^ state.hN;
		state.hM = state.hh | state.iv;
		state.hM = state.iv ^ state.hM;
		state.iQ = state.hM ^ state.iQ;
		state.iQ = state.iQ | state.gv;
		state.hM = state.hh | state.gB;
		state.hM = state.gZ & ~state.hM;
		state.hM = state.gl ^ state.hM;
		state.hM = state.gf & ~state.hM;
		state.hM = state.gJ ^ state.hM;
		state.hM = state.hM | state.gR;
		state.hM = state.hY ^ state.hM;
		// gu absorbs hM. Then hM is reused as gm AND NOT gu and hY becomes gu XOR gm, both reading
		// the new gu.
		state.gu = state.hM ^ state.gu;
		state.hM = state.gm & ~state.gu;
		state.hY = state.gu ^ state.gm;
		state.gl = state.gZ & ~state.hh;
		state.gl = state.gY ^ state.gl;
		state.hy = state.gl ^ state.hy;
		state.hy = state.gR | state.hy;
		state.hy = state.hp ^ state.hy;
		// gc absorbs hy. The lines after it fill hy, hp, gl, gY, in, gH, iV, ia, gz, ht, hA, hz,
		// il, iL, ji and others with AND, OR, XOR and AND-NOT combinations of gc, gW and gG.
		// Several start from the same value, such as gl, gY and in, which are all hp AND NOT gW,
		// and are then XORed with different terms.
		state.gc = state.hy ^ state.gc;
		state.hy = state.gc & ~state.gW;
		state.hp = state.gc & ~state.gG;
		state.gl = state.hp & ~state.gW;
		state.gY = state.hp & ~state.gW;
		state.in = state.hp & ~state.gW;
		state.gH = state.gW | state.gc;
		state.gH = state.gc ^ state.gH;
		state.iV = state.gG ^ state.gc;
		state.ia = state.iV & ~state.gW;
		state.hy = state.iV ^ state.hy;
		state.gz = state.iV & ~state.gW;
		state.iV = state.gW | state.iV;
		state.iV = state.gG ^ state.iV;
		state.hf = state.gc ^ state.hf;
		state.ht = state.gW | state.gc;
		state.ht = state.hp ^ state.ht;
		state.hA = state.gc ^ state.gW;
		state.hz = state.gc & ~state.gW;
		state.il = state.gc & ~state.gW;
		state.iL = state.gG | state.gc;
		state.iG = state.iL ^ state.iG;
		state.if__2 = state.gW | state.iL;
		state.if__2 = state.hp ^ state.if__2;
		state.in = state.iL ^ state.in;
		state.il = state.iL ^ state.il;
		state.hp = state.iL & ~state.gc;
		state.iK = state.hp ^ state.iK;
		state.hp = state.gW | state.iL;
		state.iN = state.gW | state.gc;
		state.ji = state.gG & ~state.gc;
		state.jj = state.ji & ~state.gW;
		state.jj = state.gG ^ state.jj;
		state.hz = state.ji ^ state.hz;
		state.gb = state.ji & ~state.gW;
		state.gb = state.iL ^ state.gb;
		state.gz = state.ji ^ state.gz;
		state.ji = state.gG & state.gc;
		state.ia = state.ji ^ state.ia;
		state.iH = state.ji ^ state.iH;
		state.gY = state.ji ^ state.gY;
		state.iU = state.gW | state.ji;
		state.iU = state.gG ^ state.iU;
		state.ji = state.gc & ~state.ji;
		state.iC = state.iv & ~state.hh;
		state.iC = state.gL ^ state.iC;
		state.ig = state.iC ^ state.ig;
		state.ig = state.ig & ~state.gD;
		state.ig = state.hd ^ state.ig;
		state.ig = state.gv | state.ig;
		state.hl = state.iC ^ state.hl;
		state.jg = state.hl ^ state.jg;
		state.iQ = state.jg ^ state.iQ;
		// ir absorbs iQ. The next two lines mask gc and hc by NOT ir, the first reads of the new
		// ir.
		state.ir = state.iQ ^ state.ir;
		state.iQ = state.gc & ~state.ir;
		state.jg = state.hc & ~state.ir;
		state.fZ = state.fZ & ~state.hh;
		state.fZ = state.hk ^ state.fZ;
		state.jc = state.fZ ^ state.jc;
		state.jc = state.gf & state.jc;
		state.jc = state.gV ^ state.jc;
		state.jc = state.gR | state.jc;
		state.jc = state.hN ^ state.jc;
		// jc takes go at its entry value; go is rewritten only in the iX block, which itself
		// starts from that same entry value. hN, gV and fZ then combine the new jc with hw and hG.
		state.jc = state.jc ^ state.go;
		state.hN = state.hw | state.jc;
		state.gV = state.jc & ~state.hw;
		state.fZ = state.hG | state.jc;
		// iv has been read at its entry value throughout the hh block and is rewritten only from
		// here. Its new value reaches gE through hL.
		state.iv = state.iv & ~state.hh;
		state.iv = state.iv & ~state.gn;
		state.iv = state.hh ^ state.iv;
		state.iv = state.gD | state.iv;
		state.iv = state.hX ^ state.iv;
		state.hL = state.iv ^ state.hL;
		// gE is updated here, after the ix step near the top has already read its entry value. ha
		// then absorbs ig, and ig is reused as ha OR jh, pairing the new ha with the jh kept from
		// the first block.
		state.gE = state.hL ^ state.gE;
		state.hL = state.gL & ~state.hh;
		state.hL = state.gf ^ state.hL;
		state.hL = state.hL & ~state.gn;
		state.hL = state.gU ^ state.hL;
		state.iM = state.hL ^ state.iM;
		state.ig = state.iM ^ state.ig;
		state.ha = state.ig ^ state.ha;
		state.ig = state.ha | state.jh;
		// iY is rebuilt from its own old value, fY, gp, hi and hm, then folded into gh. fY and hi
		// are still at their entry values here, because both are rewritten only in the iy block.
		state.iY = state.iY & ~state.fY;
		state.iY = state.gp ^ state.iY;
		state.iY = state.hi & state.iY;
		state.iY = state.hm ^ state.iY;
		state.gh = state.iY ^ state.gh;
		state.iY = state.iR ^ state.gh;
		state.hm = state.gh & ~state.iD;
		// Splits by hJ: gp keeps the bits of hm where hJ is set, then hm keeps the bits of hJ
		// where the old hm is clear. The order matters because the second line overwrites hm.
		// Example: hm=0b0110, hJ=0b0011 gives gp=0b0010 and hm=0b0001.
		state.gp = state.hJ & state.hm;
		state.hm = state.hJ & ~state.hm;
		state.hm = state.ja ^ state.hm;
		state.hm = state.ih & state.hm;
		state.iM = state.gh & ~state.ik;
		state.iM = state.iD ^ state.iM;
		state.iM = state.hJ & state.iM;
		state.hL = state.gh & ~state.iD;
		state.hL = state.ik ^ state.hL;
		state.gU = state.hJ & state.hL;
		state.gU = state.iY ^ state.gU;
		state.hm = state.gU ^ state.hm;
		state.gU = state.hJ | state.hL;
		state.gU = state.ih & state.gU;
		state.iY = state.gh & state.iD;
		state.iY = state.hB ^ state.iY;
		state.iv = state.hJ & state.iY;
		state.iY = state.hJ & state.iY;
		state.hX = state.gh & state.iD;
		state.hX = state.ik ^ state.hX;
		state.hX = state.hJ & ~state.hX;
		state.hk = state.gh & ~state.iD;
		state.hk = state.hB ^ state.hk;
		state.iY = state.hk ^ state.iY;
		state.iY = state.ih & ~state.iY;
		state.hk = state.gh & ~state.iD;
		state.hk = state.ja ^ state.hk;
		state.hk = state.hJ & state.hk;
		state.hk = state.ih & ~state.hk;
		state.hB = state.ja ^ state.gh;
		state.iM = state.hB ^ state.iM;
		state.hB = state.hB & ~state.hJ;
		state.hI = state.gh & ~state.hI;
		state.hI = state.ja ^ state.hI;
		state.hB = state.hI ^ state.hB;
		state.hB = state.ih & state.hB;
		state.hB = state.iM ^ state.hB;
		state.hB = state.hj | state.hB;
		state.iM = state.iD ^ state.gh;
		state.iM = state.hJ & state.iM;
		state.iM = state.hI ^ state.iM;
		state.hI = state.gh & ~state.hq;
		state.gp = state.hI ^ state.gp;
		state.iY = state.gp ^ state.iY;
		state.iY = state.iY & state.hj;
		state.iR = state.gh & ~state.iR;
		state.iR = state.hq ^ state.iR;
		state.iI = state.iR ^ state.iI;
		state.iI = state.ih & ~state.iI;
		state.iI = state.hj & ~state.iI;
		state.iI = state.hm ^ state.iI;
		// gM and then gC absorb the results of the gh block. gC is read at once to build functions
		// of it with gu, gm and jh, such as iv as gC AND NOT gu, and ja as jh XOR gC.
		state.gM = state.iI ^ state.gM;
		state.iv = state.iR ^ state.iv;
		state.iv = state.ih & state.iv;
		state.iv = state.iM ^ state.iv;
		state.iv = state.iv & state.hj;
		state.iM = state.gh & state.iD;
		state.iM = state.iD ^ state.iM;
		state.iM = state.hJ & ~state.iM;
		state.iM = state.hL ^ state.iM;
		state.hk = state.iM ^ state.hk;
		state.iv = state.hk ^ state.iv;
		state.gC = state.iv ^ state.gC;
		state.iv = state.gC & ~state.gu;
		state.iM = state.gC & ~state.iv;
		state.iM = state.iM ^ state.gm;
		state.hL = state.jh | state.gC;
		state.iR = state.ha | state.hL;
		// iI is gC AND NOT jh, so hm, as gC AND NOT iI, reduces to gC AND jh. Example: gC=0b1100,
		// jh=0b1010 gives iI=0b0100 and hm=0b1000.
		state.iI = state.gC & ~state.jh;
		state.hm = state.gC & ~state.iI;
		state.hq = state.gm & ~state.gC;
		state.gp = state.gC & state.gu;
		state.hq = state.gp ^ state.hq;
		state.hI = state.gm & state.gp;
		state.ja = state.jh ^ state.gC;
		state.hl = state.gm & state.gC;
		state.hl = state.iv ^ state.hl;
		state.iC = state.gm & state.gC;
		state.iC = state.gp ^ state.iC;
		state.gp = state.gu & ~state.gC;
		state.hd = state.gp | state.gC;
		state.hd = state.hd ^ state.gm;
		state.hI = state.gp ^ state.hI;
		state.hK = state.gm & state.gC;
		state.hK = state.gp ^ state.hK;
		state.gp = state.gm & ~state.gC;
		state.gp = state.iv ^ state.gp;
		state.ho = state.gm & ~state.gC;
		state.gP = state.jh & ~state.gC;
		state.iu = state.gC | state.gP;
		state.hQ = state.gu ^ state.gC;
		state.iT = state.gm & ~state.hQ;
		state.iT = state.hQ ^ state.iT;
		state.hH = state.gm & state.hQ;
		state.hH = state.hQ ^ state.hH;
		state.ho = state.hQ ^ state.ho;
		state.iP = state.gm & state.hQ;
		state.iP = state.gC ^ state.iP;
		state.ii = state.gm & state.gC;
		state.ii = state.gu ^ state.ii;
		state.iw = state.jh & state.gC;
		state.hB = state.hk ^ state.hB;
		state.gy = state.hB ^ state.gy;
		state.hF = state.gh & state.hF;
		state.hF = state.iD ^ state.hF;
		state.hX = state.hF ^ state.hX;
		state.gU = state.hX ^ state.gU;
		state.iY = state.gU ^ state.iY;
		// gk absorbs iY. iQ then becomes gk AND NOT the iQ built from gc and ir, and gk is read
		// again in the gs block below.
		state.gk = state.iY ^ state.gk;
		state.iQ = state.gk & ~state.iQ;
		// go is rebuilt from its entry value ANDed with fY, passes through hn and gg, and reaches
		// iX through hW. hi is still at its entry value here.
		state.go = state.go & state.fY;
		state.go = state.hn ^ state.go;
		state.go = state.gg | state.go;
		state.hW = state.go ^ state.hW;
		state.hW = state.hW & ~state.hi;
		state.hW = state.ix ^ state.hW;
		// First update of iX in this call; a second one comes later from io. Every line before
		// that second update that reads iX sees this value.
		state.iX = state.hW ^ state.iX;
		// ix and hW both become gr OR (iX AND NOT je): hW is read on the right before the second
		// line overwrites it with the same result. Each copy is then used separately.
		state.hW = state.iX & ~state.je;
		state.ix = state.gr | state.hW;
		state.hW = state.gr | state.hW;
		// hO, jd, hU, iW, gA, hT, iz and iZ are each combined with iX using their own entry
		// values, then masked by hv and, for several, by iq, before flowing into gS and gs.
		state.hO = state.iX & state.hO;
		state.hO = state.jk ^ state.hO;
		state.hO = state.hv & ~state.hO;
		state.jd = state.iX & ~state.jd;
		state.jd = state.jm ^ state.jd;
		state.jm = state.iX & ~state.je;
		state.jm = state.je ^ state.jm;
		state.jm = state.gr & state.jm;
		state.hU = state.iX & ~state.hU;
		state.hU = state.ij ^ state.hU;
		state.hU = state.hv & ~state.hU;
		state.iW = state.iW & ~state.iX;
		state.ij = state.iX & ~state.gr;
		state.jk = state.iX & state.je;
		state.go = state.iX & ~state.hx;
		state.go = state.hV ^ state.go;
		state.gg = state.iX & state.iZ;
		state.gg = state.iO ^ state.gg;
		state.gg = state.hv & ~state.gg;
		state.gA = state.iX & ~state.gA;
		state.gA = state.hs ^ state.gA;
		state.gA = state.hv & ~state.gA;
		state.gA = state.jd ^ state.gA;
		state.jd = state.iX & state.je;
		state.jd = state.je ^ state.jd;
		state.jd = state.jd & ~state.gr;
		state.hs = state.he | state.iX;
		state.hs = state.hV ^ state.hs;
		state.gg = state.hs ^ state.gg;
		state.hs = state.iX & state.hV;
		state.hs = state.jf ^ state.hs;
		state.hs = state.hv & state.hs;
		state.hs = state.is ^ state.hs;
		state.hs = state.iq & ~state.hs;
		state.hs = state.gA ^ state.hs;
		state.gS = state.hs ^ state.gS;
		state.hT = state.iX & ~state.hT;
		state.hT = state.he ^ state.hT;
		state.hT = state.hv & state.hT;
		state.hT = state.go ^ state.hT;
		state.iz = state.iX & ~state.iz;
		state.iz = state.jf ^ state.iz;
		state.hO = state.iz ^ state.hO;
		state.iZ = state.iX & state.iZ;
		state.iZ = state.jb ^ state.iZ;
		state.iZ = state.iq & ~state.iZ;
		state.iZ = state.hO ^ state.iZ;
		// gs absorbs iZ. The lines that follow combine gs, gc, ir and gk into hO, jb, iz, jf, iQ,
		// he, hs, gA and is, mask several with gI or it, and end in gj, gZ and hj.
		state.gs = state.iZ ^ state.gs;
		state.iZ = state.gs | state.gc;
		state.hO = state.gs & ~state.ir;
		state.jb = state.gs ^ state.gc;
		state.iz = state.jb & ~state.ir;
		state.iz = state.gs ^ state.iz;
		state.iz = state.gk & ~state.iz;
		state.jf = state.jb & ~state.ir;
		state.jf = state.iZ ^ state.jf;
		state.jf = state.gk & ~state.jf;
		state.iZ = state.jb & ~state.ir;
		state.iZ = state.gc ^ state.iZ;
		state.iQ = state.iZ ^ state.iQ;
		state.hO = state.jb ^ state.hO;
		state.hO = state.gk & state.hO;
		state.iZ = state.ir | state.jb;
		state.iZ = state.gs ^ state.iZ;
		state.jf = state.iZ ^ state.jf;
		state.iZ = state.ir | state.jb;
		state.iZ = state.jb ^ state.iZ;
		state.jb = state.iZ & state.gk;
		state.iZ = state.iZ & ~state.gk;
		state.go = state.gc & ~state.gs;
		state.he = state.ir | state.go;
		state.hs = state.gk & ~state.go;
		state.jb = state.go ^ state.jb;
		state.jb = state.gI | state.jb;
		state.gA = state.go & ~state.ir;
		state.is = state.ir | state.gs;
		state.iO = state.gc & state.gs;
		state.is = state.iO ^ state.is;
		state.hO = state.is ^ state.hO;
		state.jb = state.hO ^ state.jb;
		state.hO = state.gs & ~state.gc;
		state.is = state.hO & ~state.ir;
		state.is = state.go ^ state.is;
		state.hs = state.is ^ state.hs;
		state.hs = state.gI | state.hs;
		state.hs = state.jf ^ state.hs;
		state.jf = state.it & ~state.hs;
		state.hs = state.hs & ~state.it;
		state.is = state.gk & ~state.hO;
		state.is = state.gA ^ state.is;
		state.is = state.is & ~state.gI;
		state.he = state.hO ^ state.he;
		state.iz = state.he ^ state.iz;
		state.is = state.iz ^ state.is;
		state.iz = state.it | state.is;
		state.iz = state.jb ^ state.iz;
		state.gj = state.iz ^ state.gj;
		state.is = state.is & state.it;
		state.is = state.jb ^ state.is;
		state.is = state.is ^ state.hv;
		state.iZ = state.hO ^ state.iZ;
		state.iZ = state.gI | state.iZ;
		state.iZ = state.iQ ^ state.iZ;
		state.hs = state.iZ ^ state.hs;
		// gZ and hj are updated only here. The earlier blocks read their entry values, while the
		// later uses of hj read these new ones.
		state.gZ = state.hs ^ state.gZ;
		state.jf = state.iZ ^ state.jf;
		state.hj = state.jf ^ state.hj;
		// hV is rebuilt from iX and hC and folded through hU into iB. hC is read here before it is
		// overwritten just below by hV AND hc.
		state.hV = state.iX & ~state.hV;
		state.hV = state.hC ^ state.hV;
		state.hU = state.hV ^ state.hU;
		state.hU = state.iq & ~state.hU;
		state.hU = state.hT ^ state.hU;
		state.iB = state.hU ^ state.iB;
		state.hU = state.iB | state.hM;
		state.hT = state.iB & ~state.ir;
		state.hV = state.iB & ~state.ir;
		state.hC = state.hV & state.hc;
		state.hV = state.hV & state.hc;
		state.jf = state.hc | state.iB;
		state.jf = state.jf & ~state.gI;
		state.iZ = state.ir | state.iB;
		state.hs = state.hc & ~state.iZ;
		state.iZ = state.hc & state.iZ;
		state.hx = state.iX & state.hx;
		state.hx = state.ib ^ state.hx;
		state.hx = state.hv & ~state.hx;
		state.hx = state.iW ^ state.hx;
		state.hx = state.iq & ~state.hx;
		state.hx = state.gg ^ state.hx;
		// iE absorbs hx. The lines that follow build AND, OR and AND-NOT mixes of iE, ga, gy and
		// gG, gate several with hZ and gi, and fold the results into gR, gL, gF and iD.
		state.iE = state.hx ^ state.iE;
		state.hx = state.iE & ~state.ga;
		state.hx = state.hx & ~state.iS;
		state.gg = state.iE | state.gy;
		state.iW = state.ga | state.gg;
		state.iW = state.gg ^ state.iW;
		state.iW = state.gG & state.iW;
		state.ib = state.gg & ~state.ga;
		state.ib = state.iE ^ state.ib;
		state.iQ = state.gG & state.ib;
		state.ib = state.ib & ~state.gG;
		state.hO = state.gg & ~state.ga;
		state.jb = state.gg & ~state.ga;
		state.iz = state.gg & ~state.gy;
		state.he = state.ga | state.iz;
		state.he = state.iE ^ state.he;
		state.iz = state.ga | state.iz;
		state.iz = state.iz | state.gG;
		state.gA = state.iE & ~state.gy;
		state.go = state.gA & ~state.ga;
		state.go = state.gy ^ state.go;
		state.gA = state.gA & ~state.ga;
		state.iO = state.iE & ~state.ga;
		state.hn = state.iE ^ state.gy;
		state.iY = state.hn & ~state.ga;
		state.gU = state.gG | state.iY;
		state.gU = state.he ^ state.gU;
		state.iY = state.iY & ~state.gG;
		state.iY = state.go ^ state.iY;
		state.jb = state.hn ^ state.jb;
		state.jb = state.jb & ~state.gG;
		state.jb = state.he ^ state.jb;
		state.jb = state.jb | state.hZ;
		state.ib = state.hn ^ state.ib;
		state.gA = state.hn ^ state.gA;
		state.go = state.gG & state.gA;
		state.go = state.hZ | state.go;
		state.go = state.gU ^ state.go;
		state.gA = state.gG & ~state.gA;
		state.gA = state.he ^ state.gA;
		state.jb = state.gA ^ state.jb;
		state.gA = state.iE & ~state.ga;
		state.gA = state.iE ^ state.gA;
		state.he = state.gA & ~state.gG;
		state.iW = state.gA ^ state.iW;
		state.gU = state.ga | state.iE;
		state.gU = state.gg ^ state.gU;
		state.gU = state.gU | state.gG;
		state.gU = state.ga ^ state.gU;
		state.gU = state.hZ | state.gU;
		state.gU = state.ib ^ state.gU;
		state.ib = state.iE & state.gy;
		state.gg = state.gy & ~state.ib;
		state.gg = state.ga | state.gg;
		state.hX = state.ib ^ state.ga;
		state.iQ = state.hX ^ state.iQ;
		state.iQ = state.iQ & ~state.hZ;
		state.he = state.ib ^ state.he;
		state.he = state.he & ~state.hZ;
		state.ib = state.gy & ~state.iE;
		state.hF = state.ib & ~state.gG;
		state.hF = state.gA ^ state.hF;
		state.hF = state.hF & ~state.hZ;
		state.hF = state.iW ^ state.hF;
		state.hF = state.gi & ~state.hF;
		state.iW = state.ib & ~state.ga;
		state.iz = state.iW ^ state.iz;
		state.iz = state.gi & state.iz;
		state.iz = state.jb ^ state.iz;
		state.gR = state.iz ^ state.gR;
		state.gg = state.ib ^ state.gg;
		state.gg = state.gG & ~state.gg;
		state.gg = state.hn ^ state.gg;
		state.iQ = state.gg ^ state.iQ;
		state.hF = state.iQ ^ state.hF;
		// gL is updated here after every earlier block read its entry value. hF, iQ and gg then
		// take gL AND hj, gL AND NOT hj, and gL OR hj, the last formed as (gL AND NOT hj) XOR hj.
		// Example: gL=0b1100, hj=0b1010 gives 0b1000, 0b0100 and 0b1110.
		state.gL = state.hF ^ state.gL;
		state.hF = state.gL & state.hj;
		state.iQ = state.gL & ~state.hj;
		state.gg = state.gL & ~state.hj;
		state.gg = state.hj ^ state.gg;
		state.hO = state.ib ^ state.hO;
		state.hO = state.hO & ~state.gG;
		state.hO = state.hX ^ state.hO;
		state.he = state.hO ^ state.he;
		state.he = state.gi & ~state.he;
		state.he = state.gU ^ state.he;
		state.gF = state.he ^ state.gF;
		state.ib = state.ib ^ state.ga;
		state.ib = state.gG & ~state.ib;
		state.ib = state.ga ^ state.ib;
		state.ib = state.ib | state.hZ;
		state.ib = state.iY ^ state.ib;
		state.ib = state.gi & state.ib;
		state.ib = state.go ^ state.ib;
		state.iD = state.ib ^ state.iD;
		// fY and then iy are rebuilt from fY's entry value, ie, iA, hi and hr. After this, hi, hr,
		// iA, ie and fY are reused as working values for iy, iX, je, gr and im, so their entry
		// values are no longer available.
		state.fY = state.ie & ~state.fY;
		state.fY = state.iA ^ state.fY;
		state.fY = state.hi & ~state.fY;
		state.fY = state.hr ^ state.fY;
		state.iy = state.fY ^ state.iy;
		state.jk = state.iy ^ state.jk;
		state.jk = state.jk | state.gr;
		state.fY = state.iX & state.iy;
		// hr is je AND iy, so hi, as iy AND NOT hr, reduces to iy AND NOT je. Example: iy=0b1100,
		// je=0b1010 gives hr=0b1000 and hi=0b0100.
		state.hr = state.je & state.iy;
		state.hi = state.iy & ~state.hr;
		state.iA = state.iX & ~state.hi;
		state.iA = state.hi ^ state.iA;
		state.iA = state.iA | state.gr;
		state.hi = state.iX & ~state.hr;
		state.hi = state.hr ^ state.hi;
		state.hi = state.hi & ~state.gr;
		state.ie = state.gr & ~state.hr;
		state.ib = state.iX & ~state.hr;
		state.go = state.gr & state.hr;
		state.iY = state.iX & ~state.hr;
		state.he = state.iX & state.hr;
		state.he = state.iy ^ state.he;
		state.hW = state.he ^ state.hW;
		state.hW = state.im & state.hW;
		state.hi = state.he ^ state.hi;
		state.gU = state.iy & ~state.je;
		state.hO = state.iX & state.gU;
		state.hO = state.gU ^ state.hO;
		state.ie = state.hO ^ state.ie;
		state.ie = state.im & ~state.ie;
		state.hO = state.hO & ~state.gr;
		state.hX = state.iX & state.gU;
		state.hX = state.je ^ state.hX;
		state.ix = state.hX ^ state.ix;
		state.ix = state.im & ~state.ix;
		state.ix = state.hO ^ state.ix;
		state.ix = state.hv & ~state.ix;
		state.fY = state.gU ^ state.fY;
		state.jk = state.fY ^ state.jk;
		state.jk = state.im & ~state.jk;
		state.fY = state.iX & state.gU;
		state.fY = state.hr ^ state.fY;
		state.go = state.fY ^ state.go;
		state.go = state.im & ~state.go;
		state.go = state.hi ^ state.go;
		state.hi = state.gr & ~state.fY;
		state.hi = state.he ^ state.hi;
		state.jk = state.hi ^ state.jk;
		state.jk = state.hv & state.jk;
		state.hi = state.iy & ~state.gr;
		state.he = state.je ^ state.iy;
		state.hr = state.iX & ~state.he;
		state.hO = state.he ^ state.iX;
		state.iA = state.hO ^ state.iA;
		state.hO = state.iX & ~state.he;
		state.hO = state.gU ^ state.hO;
		state.hO = state.hO ^ state.gr;
		state.ib = state.he ^ state.ib;
		state.jd = state.ib ^ state.jd;
		state.hW = state.jd ^ state.hW;
		state.hW = state.hv & ~state.hW;
		state.jd = state.gr & ~state.iy;
		state.jd = state.fY ^ state.jd;
		state.jd = state.im & state.jd;
		state.fY = state.iy | state.je;
		state.iY = state.fY ^ state.iY;
		state.hi = state.iY ^ state.hi;
		state.jd = state.hi ^ state.jd;
		state.jk = state.jd ^ state.jk;
		// gw absorbs jk; its earlier reads in the gN and gD chains used its entry value. The lines
		// after this combine the new gw with hG, jc, hw, ga, iE, iS, gM and gE.
		state.gw = state.jk ^ state.gw;
		state.jk = state.gw & ~state.hG;
		state.jk = state.gw ^ state.jk;
		state.jk = state.hw | state.jk;
		state.jd = state.gw ^ state.ga;
		state.hi = state.iE & state.jd;
		state.hi = state.ga ^ state.hi;
		state.iY = state.jd ^ state.iE;
		state.ib = state.iS | state.jd;
		state.he = state.iE & state.jd;
		state.gU = state.iE & state.gw;
		state.hX = state.ga | state.gw;
		state.hX = state.iE & ~state.hX;
		state.hX = state.hX & ~state.iS;
		state.hn = state.gw & state.ga;
		state.iz = state.iE & state.hn;
		state.iz = state.hn ^ state.iz;
		state.ib = state.iz ^ state.ib;
		state.ib = state.gM & ~state.ib;
		state.ib = state.gE | state.ib;
		state.iz = state.iz & ~state.iS;
		state.jb = state.iS | state.hn;
		state.jb = state.iY ^ state.jb;
		state.hn = state.hn & ~state.iS;
		state.hn = state.hi ^ state.hn;
		state.hn = state.gM & ~state.hn;
		state.iY = state.gw & ~state.jc;
		state.iW = state.iY ^ state.hG;
		state.iW = state.iW & ~state.hw;
		state.gA = state.hG | state.iY;
		state.gA = state.iY ^ state.gA;
		state.iW = state.gA ^ state.iW;
		state.gA = state.iY & ~state.hG;
		state.hB = state.jc | state.iY;
		state.hk = state.hB & ~state.hG;
		state.gq = state.hB ^ state.hG;
		state.io = state.hw | state.gq;
		state.io = state.hk ^ state.io;
		state.io = state.io & ~state.gE;
		state.hB = state.hB & ~state.hG;
		state.iJ = state.gw & ~state.hG;
		state.hP = state.hG | state.gw;
		state.hR = state.gw & ~state.hG;
		state.hu = state.ga & ~state.gw;
		state.hX = state.hu ^ state.hX;
		state.hn = state.hX ^ state.hn;
		state.hn = state.hn & ~state.gE;
		state.hX = state.iE & state.hu;
		state.hX = state.hX & ~state.iS;
		state.ip = state.iS & state.hu;
		state.hu = state.ga & ~state.hu;
		state.he = state.hu ^ state.he;
		state.gx = state.iE & ~state.hu;
		state.gx = state.jd ^ state.gx;
		state.gx = state.iS | state.gx;
		state.gU = state.hu ^ state.gU;
		state.hu = state.iE & ~state.gw;
		state.iz = state.hu ^ state.iz;
		state.iz = state.gM & ~state.iz;
		state.iz = state.jb ^ state.iz;
		state.hn = state.iz ^ state.hn;
		// hn takes gr by XOR as its last step, and the next lines split it against is: iz is hn
		// AND NOT is, jb is is AND NOT hn, hu and jo are hn AND is, and iF is hn OR is. Example:
		// hn=0b1100, is=0b1010 gives 0b0100, 0b0010, 0b1000 and 0b1110.
		state.hn = state.hn ^ state.gr;
		state.iz = state.hn & ~state.is;
		state.jb = state.hn & state.is;
		state.jb = state.is ^ state.jb;
		state.hu = state.hn & state.is;
		state.iF = state.hn & ~state.is;
		state.iF = state.is ^ state.iF;
		state.jo = state.hn & state.is;
		state.hD = state.gw ^ state.jc;
		state.hR = state.hD ^ state.hR;
		state.jn = state.hR & ~state.hw;
		state.jn = state.gE | state.jn;
		state.hD = state.hD ^ state.hG;
		state.gV = state.hD ^ state.gV;
		state.hD = state.jc & ~state.gw;
		state.jl = state.hG | state.hD;
		state.hN = state.jl ^ state.hN;
		state.jl = state.hN & ~state.gE;
		state.jl = state.hN ^ state.jl;
		state.jl = state.jh & ~state.jl;
		state.iJ = state.hD ^ state.iJ;
		state.jk = state.iJ ^ state.jk;
		state.jk = state.gE | state.jk;
		state.jk = state.gV ^ state.jk;
		state.jl = state.jk ^ state.jl;
		// Second update of gN in this call. Only the chain right after the first update read the
		// earlier value.
		state.gN = state.jl ^ state.gN;
		state.iJ = state.hw & ~state.iJ;
		state.iJ = state.gE | state.iJ;
		state.hB = state.hD ^ state.hB;
		state.jl = state.hD ^ state.hG;
		state.jl = state.hw & ~state.jl;
		state.jl = state.hR ^ state.jl;
		state.iJ = state.jl ^ state.iJ;
		state.gA = state.hD ^ state.gA;
		state.hS = state.gA ^ state.hS;
		state.jn = state.hS ^ state.jn;
		state.hD = state.jc & ~state.hD;
		state.fZ = state.hD ^ state.fZ;
		state.fZ = state.hw & state.fZ;
		state.fZ = state.hk ^ state.fZ;
		state.io = state.fZ ^ state.io;
		state.io = state.io & ~state.jh;
		state.io = state.iJ ^ state.io;
		// Second update of iX. The lines after it rebuild io, fZ, hk, hS, gA, jl, hR, jk, gV, hN
		// and others from this new iX together with is, hn and gF. Example: is=0b1010 and new
		// iX=0b0110 give io=0b1000, and io then becomes iX XOR is = 0b1100.
		state.iX = state.io ^ state.iX;
		state.io = state.is & ~state.iX;
		state.hu = state.io ^ state.hu;
		state.io = state.iX ^ state.is;
		state.fZ = state.hn & state.io;
		state.fZ = state.iX ^ state.fZ;
		state.hk = state.hn & state.io;
		state.hk = state.is ^ state.hk;
		state.hS = state.hn & state.io;
		state.gA = state.gF & ~state.iX;
		state.jl = state.iX & state.is;
		state.hR = state.hn & ~state.jl;
		state.jk = state.is & ~state.jl;
		state.jk = state.hn & ~state.jk;
		state.gV = state.gF & state.iX;
		state.hN = state.iX | state.is;
		state.hg = state.hn & state.hN;
		state.hg = state.io ^ state.hg;
		state.jo = state.hN ^ state.jo;
		state.ge = state.hn & ~state.hN;
		state.jp = state.hn & state.hN;
		state.jp = state.is ^ state.jp;
		state.jq = state.hN ^ state.hn;
		state.hR = state.hN ^ state.hR;
		state.jr = state.hN & ~state.is;
		state.jr = state.hn & ~state.jr;
		state.js = state.hn & ~state.hN;
		state.js = state.iX ^ state.js;
		state.jt = state.iX & ~state.is;
		state.hS = state.jt ^ state.hS;
		state.ju = state.hn & state.jt;
		state.jk = state.jt ^ state.jk;
		state.jt = state.hn & state.jt;
		state.jt = state.hN ^ state.jt;
		state.hP = state.hD ^ state.hP;
		state.hD = state.hP & ~state.hw;
		state.hD = state.hB ^ state.hD;
		state.hD = state.gE | state.hD;
		state.hP = state.hP & ~state.hw;
		state.hP = state.hG ^ state.hP;
		state.hP = state.gE | state.hP;
		state.hP = state.iW ^ state.hP;
		state.hP = state.jh & state.hP;
		state.hP = state.jn ^ state.hP;
		// Second update of hE; the first came from the cascade near the top, and every read of hE
		// in between used that first value.
		state.hE = state.hP ^ state.hE;
		// hP is reused as gw AND NOT ga and feeds jn, hB, gU and jv, which are gated by iE, iS and
		// gM and end in gn.
		state.hP = state.gw & ~state.ga;
		state.jn = state.iE & state.hP;
		state.jn = state.hP ^ state.jn;
		state.iW = state.gM & ~state.jn;
		state.hB = state.iS | state.hP;
		state.hB = state.gU ^ state.hB;
		state.hB = state.gM & state.hB;
		state.hB = state.jn ^ state.hB;
		state.hB = state.gE | state.hB;
		state.jn = state.iE & ~state.hP;
		state.gU = state.ga | state.hP;
		state.jv = state.gU ^ state.iE;
		state.hX = state.jv ^ state.hX;
		state.hX = state.gM & state.hX;
		state.jn = state.gU ^ state.jn;
		state.jn = state.jn & ~state.iS;
		state.jn = state.he ^ state.jn;
		state.hx = state.gU ^ state.hx;
		state.gU = state.iE & ~state.hP;
		state.gU = state.hP ^ state.gU;
		state.gU = state.gU & state.iS;
		state.gU = state.jd ^ state.gU;
		state.iW = state.gU ^ state.iW;
		state.hB = state.iW ^ state.hB;
		// gn absorbs hB; the earlier reads of gn in the hh block saw its entry value.
		state.gn = state.hB ^ state.gn;
		// hB is rebuilt one last time from gw, hG, iY (gw AND NOT jc from the gw block), hw and
		// gq. This value is what remains in hB when transform returns.
		state.hB = state.gw & ~state.hG;
		state.hB = state.iY ^ state.hB;
		state.hB = state.hw | state.hB;
		state.hB = state.gq ^ state.hB;
	}
}
