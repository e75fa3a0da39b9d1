/*
 * Holds the signature that EmailServico.montarCorpo appends below a message: the logo first, then
 * the name and the two address lines, each followed by a line break. montarCorpo skips any field
 * that is null.
 */
package es.calvivel.servico.email;

/** The municipality that signs an e-mail: its name, two address lines and its logo in Base64. */
public class EntidadeSessaoDTO {

    private String nmEntidadeParaPortal;
    private String dsEnderecoEntidadeLinha1;
    private String dsEnderecoEntidadeLinha2;
    /**
     * montarCorpo writes it after a data:image/png;base64, prefix inside an img tag, so it must
     * hold only the encoded bytes, without that prefix.
     */
    private String logoEntidadeBase64;

    public String getNmEntidadeParaPortal() {
        return nmEntidadeParaPortal;
    }

    public void setNmEntidadeParaPortal(String nmEntidadeParaPortal) {
        this.nmEntidadeParaPortal = nmEntidadeParaPortal;
    }

    public String getDsEnderecoEntidadeLinha1() {
        return dsEnderecoEntidadeLinha1;
    }

    public void setDsEnderecoEntidadeLinha1(String dsEnderecoEntidadeLinha1) {
        this.dsEnderecoEntidadeLinha1 = dsEnderecoEntidadeLinha1;
    }

    public String getDsEnderecoEntidadeLinha2() {
        return dsEnderecoEntidadeLinha2;
    }

    public void setDsEnderecoEntidadeLinha2(String dsEnderecoEntidadeLinha2) {
        this.dsEnderecoEntidadeLinha2 = dsEnderecoEntidadeLinha2;
    }

    public String getLogoEntidadeBase64() {
        return logoEntidadeBase64;
    }

    public void setLogoEntidadeBase64(String logoEntidadeBase64) {
        this.logoEntidadeBase64 = logoEntidadeBase64;
    }
}
