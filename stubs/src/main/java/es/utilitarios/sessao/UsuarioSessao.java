// Stands in for the maker's library class es.utilitarios.sessao.UsuarioSessao.
package es.utilitarios.sessao;

import es.brucutu.front.ISessao;

/** The operator signed in on the web screens and the HTTP session he works in. */
public class UsuarioSessao implements ISessao {

    private Integer idOperador;
    private String nmOperador;
    private String nmEntidade;
    private String idSessao;
    private String dsEnderecoEntidadeLinha1;
    private String dsEnderecoEntidadeLinha2;
    private String logoEntidadeBase64;

    public UsuarioSessao(Integer idOperador, String nmOperador, String nmEntidade, String idSessao) {
        this.idOperador = idOperador;
        this.nmOperador = nmOperador;
        this.nmEntidade = nmEntidade;
        this.idSessao = idSessao;
    }

    @Override
    public Integer getIdOperador() {
        return idOperador;
    }

    public String getNmOperador() {
        return nmOperador;
    }

    public String getNmEntidade() {
        return nmEntidade;
    }

    @Override
    public String getIdSessao() {
        return idSessao;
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
