/*
 * Pairs a message string on tag 1 with an array of FactorDirTree nodes on tag 2 as a JCE response
 * record. readFrom and writeTo use the same tags in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PickStockTreeRsp extends JceStruct {
   /**
    * Shared template whose one FactorDirTree element, created in the static block, gives the
    * decoder the element type for tag 2.
    */
   static FactorDirTree[] cache_nodes = new FactorDirTree[1];
   public String msg = "";
   public FactorDirTree[] nodes = null;

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public PickStockTreeRsp() {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginRead();
      this.msg = in.readString(1, false);
      // Decoded with cache_nodes as the element template, so each element of tag 2 is read as a
      // FactorDirTree.
      this.nodes = in.read(cache_nodes, 2, false);
      this._jce_double_precision_ = in.endRead();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.setDoublePrecision(this._jce_double_precision_);
      if(this.msg != null) {
         out.write(this.msg, 1);
      }

      if(this.nodes != null) {
         out.write(this.nodes, 2);
      }

      out.endWrite();
   }

   /**
    * Keeps the given array reference, so later edits by the caller show up here.
    */
   public PickStockTreeRsp(String msg, FactorDirTree[] nodes) {
      this.msg = msg;
      this.nodes = nodes;
   }

   static {
      cache_nodes[0] = new FactorDirTree();
   }
}
