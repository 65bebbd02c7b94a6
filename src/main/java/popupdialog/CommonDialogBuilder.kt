/* The full-screen popup's dialog under the name the record dialog builds it by. */
package popupdialog

typealias CommonDialogBuilder = com.lxj.xpopup.impl.FullScreenDialog
